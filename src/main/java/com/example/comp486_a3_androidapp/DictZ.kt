/*
 * Provides a Dict subclass whose instances each carry their own array of lowercase "z" words,
 * filled when the object is constructed and left for callers to search.
 */
package com.example.comp486_a3_androidapp

class DictZ: Dict() {
    /**
     * Because this is a var over an Array, the list can be swapped or edited per instance. The
     * order is unsorted ("zone" comes before "zealand"), so lookups should use contains or
     * indexOf, which check every entry.
     */
    var words = arrayOf("zip", "zone", "zealand", "zoom", "zero", "zum", "zus", "zoo", "zdnet", "zimbabwe", "zones",
        "zoophilia", "zope", "zambia", "za", "zoning", "zen", "zshops", "zu", "zinc", "zoloft", "zombie", "zhang",
        "zodiac", "zurich", "zeppelin", "zelda", "ziff", "zoofilia", "zebra", "zerodegrees", "zion", "zz", "zipper",
        "zeta", "zenith", "zur", "zyban", "zine", "zaire", "zach", "zh", "zirconia", "zoe", "zoology", "zimmerman",
        "zeus", "zn", "ze", "zhejiang", "zack", "zipcode", "zombies", "zephyr", "zhou", "zx", "zire", "zimmer",
        "zanzibar", "zeros", "zend", "zar", "zappa", "zachary", "zhu", "zulu", "zr", "zippo", "zlib", "zee", "zeal",
        "zap", "zhao", "zagreb", "zionist", "zipped", "zs", "zechariah", "zillion", "zines", "zeiss", "zorro",
        "zanussi", "zappos", "zane", "zoos", "zi", "zoned", "zippered", "zona", "zithromax", "zijn", "zyrtec",
        "zephaniah", "zo", "zeitgeist", "zig", "zinkle")
}
