/*
 * Supplies a fixed list of lowercase words that all start with "w", held as an instance property
 * of a Dict subclass. The array is created in the property initializer, so it is ready once
 * construction finishes and every new DictW gets its own copy. Nothing in this class reads,
 * searches or changes the list. Callers see the entries in the order they are written here, which
 * is not alphabetical.
 */
package com.example.comp486_a3_androidapp

/**
 * Extends Dict through its no-argument constructor, so Dict has to be open or abstract and has to
 * offer such a constructor. This class adds no methods; its only contribution is the word array.
 * The property below has no override modifier, so it belongs to this subclass itself. Code that
 * holds only a Dict reference must cast to DictW to reach it.
 */
class DictW: Dict() {
    /**
     * Lookups go by exact string equality. words.indexOf("with") gives 0 and words.indexOf("waze")
     * gives 1, but words.indexOf("With") gives -1 because the entries are lowercase, so input
     * should be lowercased first. Inflected forms are separate entries, such as "work", "works",
     * "worked" and "working", so a match needs the full form. The order is not sorted ("with"
     * comes before "was"), so a binary search can miss entries; contains or indexOf, which scan
     * the whole array, work. Being a var over a mutable Array, the reference and single elements
     * can be replaced, affecting only this instance.
     */
    var words = arrayOf("with", "waze", "was", "we", "will", "what", "which", "when", "who", "web", "would", "were", "world", "work",
        "wilted", "well", "where", "way", "within", "want", "website", "women", "while", "without", "water", "white",
        "why", "west", "windows", "week", "working", "write", "war", "washington", "welcome", "whether", "weather",
        "window", "word", "works", "written", "watch", "words", "weight", "wide", "wireless", "whole", "writing",
        "western", "wish", "weeks", "woman", "went", "wednesday", "wed", "win", "wanted", "worldwide", "wedding",
        "william", "wall", "warning", "wine", "ways", "wrote", "winter" , "wood", "wrong",
        "worth", "workers", "watches", "wife", "weekly", "whose", "wind", "www", "waste", "websites", "wild", "walk",
        "wait", "worked", "weekend", "williams", "wa", "wholesale", "workshop", "wi", "warranty", "wisconsin", "winning",
        "wants", "whatever", "wire", "waiting", "won", "wear", "wales", "writer", "wonderful", "whom", "wars", "webmaster",
        "wilson", "wheel", "width", "walking", "wet", "wildlife", "wave", "weblog", "wonder", "warm", "weapons", "winner",
        "watching", "wallpaper", "wikipedia",
        "wow", "writers", "wheels", "womens", "willing", "welfare", "wing", "worst", "wyoming", "workshops", "wayne",
        "worker", "wings", "waters", "worse", "workplace", "wallpapers", "winners", "wiki", "walls", "ward", "walker",
        "whereas", "woods", "wins", "warehouse", "wealth", "writes", "whenever", "wake", "wells", "wishlist", "wooden",
        "worship", "weak", "wise", "wv", "worry", "widely", "wolf", "wright", "warren", "webcam", "wisdom", "witness",
        "winds", "wash", "wearing", "walter", "wage", "warner", "wizard", "wrap", "weird", "weddings", "workforce",
        "waves", "wrestling", "walked", "worlds", "watched", "wanna", "wishes", "weekends", "weapon", "whilst", "wellness",
        "wondering", "warrant", "ws", "wordpress", "wines", "wages", "wheat", "wallace", "widescreen", "webster",
        "warnings", "wired", "wy", "watson", "washing", "withdrawal", "wider", "watt", "warrior", "worldsex", "wal",
        "windsor", "webshots", "warranties", "walks", "wool", "wichita", "wanting", "watts", "witnesses", "welsh", "wp",
        "worn", "wilderness", "wifi", "wellington", "warming", "worthy", "wrapping", "weblogs", "wherever", "wav",
        "winston", "wang", "witch", "worried", "weights", "wicked", "webcams", "webmasters", "wax", "whats", "worldcat",
        "widespread", "walt", "warriors", "wm", "warcraft", "wrist", "weighted", "wb", "wallet", "weed",
        "wives", "wn", "watershed", "whale", "wiring", "webpage", "wendy", "wrapped", "wt", "wound", "writings",
        "worm", "workstation", "wto", "ww", "waterproof", "waiver", "wesley", "wc", "worcester", "washer", "walnut",
        "workout", "welding", "wr", "wires", "wx", "wma", "westminster", "warned", "ware", "wan", "workflow", "wu",
        "willow", "whore", "wagon", "webcast", "wit", "wiley", "wagner", "wishing", "warfare", "waist", "wetlands",
        "weaknesses", "wl", "wade", "whatsoever", "wounded", "wastewater", "waterfront", "weber", "woodland", "withdraw",
        "winnipeg", "wh", "webb", "welcomed", "wk", "wilmington", "wonders", "withdrawn", "wholly", "whitney",
        "wheelchair", "websphere", "wherein", "walsh", "weakness", "wills", "wap", "woody", "willie", "waterloo",
        "warwick", "willis", "winchester", "woven", "wikimedia", "wong", "wg", "whirlpool", "warn", "washed", "wd",
        "whois", "wondered", "worms", "wont", "whoever", "widget", "waited", "walton", "wwe", "winxp", "wheeler", "weezer",
        "welcomes", "widow", "wizards", "williamson", "warsaw", "winnt", "webcasts", "whites", "willingness", "whereby",
        "wardrobe", "wholesalers", "weigh", "workstations", "wasted", "wastes", "wallis", "wished", "webs", "wore",
        "weston", "weaver", "whip", "webring", "wwii", "waterford", "wealthy", "wretch", "wo", "weighing", "whistler",
        "wolves", "webmail", "warrants", "whichever", "wee", "wounds", "warehousing", "wavelength", "wedge", "warmth",
        "wolfgang", "wetland", "welch", "worksheet", "witnessed", "worthwhile", "wallets", "worries", "williamsburg",
        "wat", "webmd", "wipe", "workload", "wks", "wmv", "wasting", "winery", "wiltshire", "wraps", "warns", "warmer",
        "weiss", "woo", "wrapper", "withheld", "workspace", "werner", "whales", "winding", "weeds", "woke", "workbook",
        "whistle", "woodward", "wf", "welcoming", "wigs", "winamp", "winnie", "warwickshire", "wes", "whitman", "woodstock",
        "webhosting", "wording", "wildcats", "wolfe", "westwood", "woodworking", "wrath", "weighs", "wreck", "wakefield",
        "westin", "warp", "warez", "watchdog", "waits", "wilkinson", "wlan", "wrought", "wtf", "wandering", "watkins",
        "weaker", "waking", "wj", "willy", "walmart", "winters", "winme", "wears", "wrongful", "wharf", "wwf", "westerns",
        "wink", "wight", "withholding", "washers", "wonderland", "wie", "windy", "whisper", "wig", "whiskey", "waterfall",
        "wil", "wei", "walters", "washable", "widgets", "worrying", "watering", "wrench", "wmd", "weaving", "wai", "woodlands",
        "widening", "wander", "wellbutrin", "westlife", "worcestershire", "weave", "waived", "westchester", "weighed", "waveform",
        "wonderfully", "whitewater", "workgroup", "watercolor", "witches", "whores", "wand", "weld", "writ", "winged", "warranted",
        "windshield", "whipped", "walkman", "wacky", "webdesign", "wicker", "wien", "wagering", "waterways", "waco", "workaround",
        "webinar", "wilde", "wholesaler", "watchers", "weblogic", "wyndham", "waive", "wen", "weekday", "wheaton", "watersports",
        "wilkes", "wilton", "wards", "witty", "westfield", "wimbledon", "wilhelm", "wsop", "wolverhampton", "watertown",
            "withstand", "woes", "waltz", "weymouth", "waltham", "widest", "wac", "whispered", "webmin", "wnba", "willard",
            "wesleyan", "wilcox", "westport", "weir", "wednesdays", "watchlist", "whisky", "weighting", "worksheets", "wigan",
            "wyatt", "walden", "wisely", "wilkins", "wheeled", "weary", "warehouses", "wilder", "whipping", "whey", "werden",
            "warden", "wharton", "wafer", "wrinkle", "wolverine", "walla", "wrangler", "walkers", "weekdays", "wineries", "wsdl",
            "waterfalls", "wir", "webpages", "welded", "walkthrough", "wildly", "worthless", "wiped", "wasp", "webct", "webber",
            "wimax", "waikiki", "workouts", "wally", "windchill", "wellbeing", "wanda", "watcher", "webhome", "whitening", "wah",
            "waving", "warrington", "windsurfing", "waiter", "weakly", "wheeling", "wager", "weakened", "withdrew", "witchcraft",
            "wno", "waikato", "wipes", "watermark", "winzip", "washburn", "wreath", "woodbridge", "wordperfect", "worthington",
            "wary", "waivers", "windham", "widths", "wentworth", "wkh", "withdrawals", "workings", "wrt", "whitehead", "whoa",
            "waldorf", "waldo", "wiz", "wartime", "webspace", "wilma", "wheelchairs", "weil", "wolff", "wilt", "webserver", "wagons",
            "wolfram", "wasnt", "warhammer", "wiper", "wrappers", "wellesley", "workmanship", "wrinkles", "wtc", "waverly", "wick",
            "webpreferences", "wares", "watersheds", "warbler", "waukesha", "wsu", "watford", "wren", "withhold", "waffle", "woodruff",
            "walkthroughs", "witt", "whence", "wouldnt", "winona", "wysiwyg", "widen", "weeping", "womb", "wunder", "whispers", "winthrop",
            "whitehall", "workplaces", "wooded", "watercraft", "woodbury", "warts", "wedgwood", "westlake", "whitaker", "wingate", "waitress",
            "westinghouse", "wendell", "winfield", "worldly", "wedges", "webstatistics", "wynn", "whitespace", "wexford", "wildfire",
            "wildcard", "wenn", "wwwroot", "winslow", "weller", "wildwood", "walled", "wavelengths", "wird", "waller", "weaken", "wwi",
            "waterway", "whitepaper", "wicca", "willingly", "whiting", "woe", "wavelet", "weep", "walsall", "weldon", "workbench",
            "westward", "waxing", "westcott", "wilbur", "whispering", "wandered", "winch", "webtrends", "warhol", "wilshire", "wachovia",
            "windmill", "wsw", "weblinks", "winn", "welt", "whittier", "wordsworth", "wrongly", "werewolf", "wnw", "whining", "wainwright",
            "weitere", "withdrawing", "waterfowl", "westside", "warmers", "weiner", "wmf", "westmoreland", "whsle", "wembley", "willamette",
            "wordlet", "whitepapers", "warped", "wildcat", "wadsworth", "widows", "weinberg", "whiteboard", "wic", "wenger", "wep",
            "witherspoon", "whistles", "whitley", "witnessing", "windermere", "wicket", "webinars", "wht", "watanabe", "writeshield",
            "workable", "wpa", "whimsical", "warmly", "wiener", "washes", "woodrow", "wip", "wrexham", "wycombe", "waugh", "wordnet",
            "willem", "wedi", "woodpecker", "weakest", "weakening", "waterman", "wits", "widowed", "worldview", "whips", "weasel",
            "watermelon", "webcrawler", "wanking", "wycliffe", "wildflowers", "wakes", "workman", "webapp", "wanderers", "wort",
            "weinstein", "winnings", "wipo", "whaling", "wacom", "waved", "wolfenstein", "woodwork", "wannabe", "wristbands",
            "waterbury", "woodwind", "woodside", "wollongong", "wetsuits", "warmed", "wea", "wye", "wsj", "whitby", "wrc",
            "westerly", "wipers", "wiser", "wtb", "warlock", "wel", "whine", "websearch", "wrestler", "wis", "wstrict",
            "wikiname", "wasteland", "wabash", "wms", "whitfield", "willows", "waning", "wsis", "wallingford", "wierd", "webbing",
            "welivetogether", "wholesome", "wrists", "willful", "wooster", "whereabouts")
}
