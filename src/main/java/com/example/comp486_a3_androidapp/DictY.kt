/*
 * Keeps an array of lowercase words beginning with "y" on each instance of a Dict subclass,
 * created fresh by every DictY's property initializer. Entries stay in the order written, not
 * sorted: "your" comes before "year".
 */
package com.example.comp486_a3_androidapp

class DictY: Dict() {
    /**
     * Matching is exact and case-sensitive. words.indexOf("you") is 0 and words.indexOf("yop") is
     * 1, while "You" is not found, so input needs lowercasing before a lookup.
     */
    var words = arrayOf("you", "yop", "your", "year", "years", "york", "yes", "yahoo", "young", "yet", "yellow",
        "yourself", "youth", "yesterday", "yeah", "yours", "ya", "yard", "yield", "yards", "yoga", "yr", "younger",
        "yorkshire", "ye", "yo", "yamaha", "yn", "yu", "yrs", "yea", "yemen", "yeast", "yale", "yukon", "yacht",
        "yearly", "yen", "yields", "yugoslavia", "yang", "yarn", "yankees", "yankee", "yy", "yds", "youngest",
        "yep", "yuan", "yachts", "yay", "yves", "yd", "yi", "yum", "ymca", "yyyy", "yellowstone", "yourselves",
        "yearbook", "yates", "yosemite", "youths", "yielded", "yogurt", "yielding", "yin", "yorker", "yakima",
        "yer", "yell", "yummy", "yup", "yugoslav", "yan", "yvonne", "youngsters", "yp", "yt", "ys", "yugioh",
        "yelling", "youthful", "youngstown", "youre", "yarmouth", "yiddish", "yuma", "ym", "ying", "yarns",
        "yelled", "yachting", "yc", "yong", "yamamoto", "yun", "yokohama", "youngs", "yeh", "yoke", "yz", "yak",
        "yl", "yee", "yuri", "yam", "yahooligans", "yao", "yabb", "yoda", "yw", "ytd", "yeas", "yah", "yb", "yg",
        "yh", "yogi", "yorktown", "yucca", "yasmin")
}
