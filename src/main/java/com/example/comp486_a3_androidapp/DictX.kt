/*
 * Holds, per DictX instance, a lowercase array of words starting with "x", built at construction.
 * The order is not alphabetical ("xml" comes before "xbox"), so searches must scan the array
 * rather than bisect it.
 */
package com.example.comp486_a3_androidapp

class DictX: Dict() {
    var words = arrayOf("xml", "xbox", "xp", "xray", "xrays", "xl", "xanax", "xnxx", "xi", "xerox", "xsl", "xd",
        "xr", "xt", "xmas", "xs", "xm", "xenical", "xxxx", "xlibs", "xv", "xii", "xtreme", "xc", "xavier", "xemacs", "xf",
        "xslt", "xy", "xiv", "xiii", "xxl", "xeon", "xvi", "xa", "xu", "xpress", "xe", "xtc", "xb", "xoops", "xda",
        "xvid", "xfm", "xyz", "xff", "xga", "xanga", "xen", "xenon", "xtra", "xena", "xlibmesa", "xls", "xpath", "xj",
        "xo", "xviii", "xlr", "xorg", "xix", "xvii", "xpass", "xfn", "xg", "xn", "xin", "xinhua", "xxi", "xps", "xmms",
        "xref", "xh")

}
