// Stand-in for a privacy-policy dialog library that no registry serves, under the names the code calls.
package c.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;

public class d {
    /** Title colour. */
    public int a;
    /** Accept button colour. */
    public int b_4;
    /** Title. */
    public String c_4;
    /** Terms text: {accept} reads Accept, {terms}…{/terms} and {privacy}…{privacy} are links. */
    public String d_3;
    /** Runs when the user cancels. */
    public b_2 e_3;

    private final Context context;
    private final String termsUrl;
    private final String policyUrl;
    private final StringBuilder lines = new StringBuilder();

    public d(Context context, String termsUrl, String policyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.policyUrl = policyUrl;
    }

    public void a(String line) {
        lines.append(line).append("\n\n");
    }

    public void a() {
        SpannableString title = new SpannableString(c_4);
        title.setSpan(new ForegroundColorSpan(a), 0, title.length(), 0);
        String terms = d_3.replace("{accept}", "Accept")
                .replaceAll("\\{terms\\}(.*?)\\{/?terms\\}", link(termsUrl))
                .replaceAll("\\{privacy\\}(.*?)\\{/?privacy\\}", link(policyUrl));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(new SpannableStringBuilder(lines).append(Html.fromHtml(terms)))
                .setPositiveButton("Accept", null)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (e_3 != null) {
                            e_3.a();
                        }
                    }
                })
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b_4);
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static String link(String url) {
        return Matcher.quoteReplacement("<a href=\"" + url + "\">") + "$1</a>";
    }

    public interface b_2 {
        void a();
    }
}
