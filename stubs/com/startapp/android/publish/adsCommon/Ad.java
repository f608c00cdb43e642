// Stand-in for the StartApp SDK, an ad service that no registry serves.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
