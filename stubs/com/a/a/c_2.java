// Stand-in for the update-check library that no registry serves: an update entry.
package com.a.a;

public class c_2 {
}
