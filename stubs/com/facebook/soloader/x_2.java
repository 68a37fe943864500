// Stand-in for SoLoader's SoSource under its shrunk name: a place native libraries load from.
package com.facebook.soloader;

public abstract class x_2 {
}
