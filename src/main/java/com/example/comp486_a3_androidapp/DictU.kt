/*
 * Holds a fixed list of lowercase words that begin with the letter u, and exposes it through one
 * mutable property on a subclass of Dict. The class adds no methods, so callers read the list
 * straight from the property. Each new DictU builds its own array when it is constructed, so two
 * instances never share the same array object, and editing the list in one instance leaves the
 * other untouched. Entries are not in alphabetical order: "us" comes before "up" and "use". Any
 * lookup over the list therefore has to scan it rather than assume sorted input.
 */
package com.example.comp486_a3_androidapp

/**
 * Calls Dict's no-argument constructor and adds only the word list to it. Kotlin runs the
 * superclass constructor before this class's property initializers, so words has not been assigned
 * while Dict's constructor is running. Anything that runs during that constructor cannot see the
 * list.
 */
class DictU: Dict() {
    /**
     * arrayOf infers Array<String>, whose length is fixed when it is created. Callers can
     * overwrite single slots, for example words[0] = "x", or replace the whole array because the
     * property is a var. They cannot add or remove entries in place. Entries range from two
     * letters, as in "us" and "uk", up to long run-together forms such as "usergroupsusergroups".
     * Code that picks words by length therefore has to allow for both extremes.
     */
    var words = arrayOf("us", "up", "use", "used", "user", "under", "university",
        "united", "using", "uk", "usa", "users", "until", "updated", "upon", "url",
        "update", "usually", "unit", "usr", "union", "unique", "understand",
        "useful", "units", "uses", "unless", "usb", "understanding", "updates",
        "un", "unknown", "username", "upgrade", "upper", "urban", "universal",
        "ups", "ultimate", "usd", "utilities", "utility", "utah", "usage", "utc",
        "unlimited", "unix", "upcoming", "ultra", "universe", "und", "unable",
        "ut", "upload", "universities", "uniprotkb", "unsubscribe", "upskirt",
        "usual", "unfortunately", "underground", "undergraduate", "ukraine",
        "uniform", "urw", "usc", "unlike", "unusual", "understood", "underlying",
        "ultimately", "underwear", "untitled", "um", "upgrades", "upskirts", "unto",
        "unavailable", "uv", "utils", "undefined", "unemployment", "unions",
        "univ", "unsigned", "updating", "unity", "uploaded", "unlikely", "uncle",
        "uganda", "undertaken", "ur", "uc", "unified", "uruguay", "ugly", "une",
        "uncertainty", "una", "unexpected", "urgent", "usgs", "uzbekistan", "ui",
        "uw", "utilization", "uh", "undo", "uri", "utilize", "unlock", "unauthorized",
        "uni", "ul", "upc", "usda", "urls", "undertake", "upset", "unnecessary",
        "upgrading", "usps", "urge", "ultram", "unwrap", "unused", "unofficial",
        "underwater", "usher", "urine", "upgraded", "useless", "uniforms", "unstable",
        "urged", "unsecured", "utilizing", "unwanted", "unfair", "ucla", "usability",
        "ufo", "utilized", "ua", "upstream", "ukrainian", "unbiased", "umbrella",
        "undertaking", "understands", "uncertain", "upright", "uncut", "underway",
        "uu", "usenet", "uncategorized", "unemployed", "udp", "ug", "unlawful",
        "unicode", "uranium", "ultrasound", "unfortunate", "uss", "usable", "unclear",
        "unc", "underneath", "uniquely", "upward", "unchanged", "unesco", "uae",
        "unspecified", "unreal", "unprecedented", "unsure", "utf", "uploads",
        "urinary", "underworld", "unacceptable", "urges", "unregistered",
        "uncomfortable", "userpic", "uml", "unisex", "unpaid", "unresolved",
        "unrelated", "unanimously", "uncommon", "unpublished", "upside", "unite",
        "ux", "uncertainties", "uploading", "urbana", "unhappy", "unrated",
        "undoubtedly", "utterly", "ubuntu", "undergo", "uid", "umd", "upstairs",
        "upholstery", "undef", "unanimous", "unbelievable", "undergoing", "ussr",
        "unread", "uptake", "unlocked", "uf", "underoath", "unfinished",
        "unclassified", "unreasonable", "urgency", "usaid", "ubc", "unaware",
        "uncovered", "usefulness", "unsolicited", "unveiled", "ud", "uma",
        "utilizes", "unsafe", "unidentified", "util", "unconscious", "utter",
        "unsuccessful", "uninstall", "unrestricted", "ultraviolet", "unicef",
        "unleashed", "underwood", "understandable", "unveils", "utmost", "ue",
        "usergroupsusergroups", "uninsured", "undermine", "unabridged", "unlocking",
        "unforgettable", "ub", "uncensored", "urging", "utensils", "underlined",
        "ulster", "unfamiliar", "upto", "urn", "unanswered", "uber", "unpleasant",
        "uno", "upscale", "unnamed", "utp", "underage", "undp", "unpredictable",
        "unsupported", "ultima", "upwards", "undergraduates", "uefa", "uniformly",
        "unseen", "unusually", "universidad", "utopia", "ubiquitous", "undercover",
        "underline", "uptime", "uptown", "urology", "unwilling", "underwriting",
        "ultrasonic", "utilisation", "uncover", "unicorn", "unauthorised", "undergone",
        "utd", "unsatisfactory", "unparalleled", "ulrich", "upheld", "ugm",
        "upland", "unconstitutional", "universally", "utrecht", "unification",
        "ugg", "uterus", "umm", "uplifting", "unbound", "umbrellas", "underwent",
        "unconditional", "unbeatable", "upstate", "unmarried", "unexpectedly",
        "unmatched", "uneven", "untreated", "undesirable", "undue", "unreliable",
        "uva", "urdu", "unilateral", "urgently", "uhf", "ulcer", "uo", "uns",
        "uniqueness", "ulcers", "utica", "uphold", "uterine", "usaf", "umass",
        "unrealistic", "ugh", "upton", "uniformity", "unigene", "uniden", "unitary",
        "unjust", "usm", "uconn", "userid", "unhcr", "usp", "ucc", "upbeat", "unep",
        "unhealthy", "ultracet", "unaffected", "uniprot", "unrest", "untold",
        "unhelpful", "uncontrolled", "unleaded", "unlisted", "unplugged",
        "undertakings", "unsuitable", "unk", "undertook", "unborn", "unloading",
        "upfront", "unbranded", "usn", "urea", "underscore", "usgenweb", "ubs",
        "unclaimed", "unframed", "unaudited", "undecided", "ust", "unexplained",
        "uprising", "uci", "unequal", "usf", "unreleased", "undead", "uninterrupted",
        "uz", "usergroups", "unattached", "unwind", "unset", "unfolding", "userland",
        "unfold", "unintended", "unattended", "ucl", "unassigned", "unavoidable",
        "unzip", "unison", "uwe", "ulysses", "unprotected", "untouched", "umts",
        "ursula", "undersigned", "undressing", "unconventional", "uppsala", "unnatural",
        "uab", "underdog", "unitarian", "understandings", "uso", "ubbcode", "unfavorable",
        "undergrad", "underwriters", "undated", "unopened", "unnecessarily", "uneasy",
        "ulead", "unchecked", "uniting", "ute", "ukranian", "usmc", "undocumented",
        "uncompressed", "uranus", "undetermined", "underestimate", "upholstered",
        "upi", "unload", "undertakes", "undeclared", "unbalanced", "uhr", "uship",
        "ubisoft", "undermined", "unincorporated", "uphill", "upn", "unter",
        "ultrastructure", "unlv", "utilise", "uniformed", "unleash", "ucsd",
        "unqualified", "undisclosed", "uplink", "unforeseen", "utilised",
        "undies", "uga", "unisys", "universiteit", "unpopular", "undiscovered",
        "unfit", "uttered", "underwriter", "untested")
}
