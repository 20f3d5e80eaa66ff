// Stand-in for a map provider's SDK (Baidu map SDK): only the members this app calls.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
