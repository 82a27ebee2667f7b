/*
 * Validates a phone number against per-country length and leading-digit rules held in a shared
 * static map. The map is filled from one of two hardcoded tables: one keyed by the number passed
 * as country, one keyed by the dialing code as an integer. checkPhonenumber picks the table by
 * whether country is empty and refills the map when the scheme changes. It then strips a leading
 * zero and spaces, and checks length and prefix for known keys, or a generic length and
 * repeated-digit test otherwise. The map and the scheme flag live in the companion object, so all
 * instances share them.
 */
package com.melbera.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.Patterns

class Phonenumbervalidation{
    companion object{
        private var instance: Phonenumbervalidation? = null
        /**
         * Lazily creates one shared instance on first call; the validation state itself sits in
         * the companion, so an instance built with the constructor sees the same map.
         */
        fun getInstance():Phonenumbervalidation{
            if (instance == null)
                instance = Phonenumbervalidation()
            return instance!!
        }
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null
        /**
         * Both fill methods write into this one map; it is cleared before each switch, so it
         * holds keys from one scheme only.
         */
        val phone = HashMap<Int,Phonenumber>()
        /**
         * Names the scheme the map currently holds: "code" for the getcountrycodelist table, "key"
         * for getcountrykeylist. It starts as "code" while the map is empty, so the first
         * checkPhonenumber call fills that table.
         */
        var arrayFrom = "code"
    }

    /**
     * Adds entries keyed by the numbers that callers pass as country; each entry gives a name,
     * dialing code, minimum and maximum national length and comma-separated leading digits. It
     * only puts entries and never clears, so callers clear the map first when switching schemes.
     */
    fun getcountrycodelist(){
        phone[102] = Phonenumber("India", "91", 10, 10, "6,7,8,90,91,92,93,94,95,96,97,98,99")
        phone[195] = Phonenumber("Singapore", "65", 8, 10, "8,9")
        phone[13] = Phonenumber("Australia", "61", 9, 10, "4,5")
        phone[17] = Phonenumber("Bahrain", "973", 8, 10, "31,322,33,340,341,343,344,345,353,355,36,377,383,384,388,39,663,666,669")
        phone[38] = Phonenumber("Canada", "1", 10, 10, "403,587,780,825,236,250,604,672,778,204,431,506,709,782,902,226,249,289,343,365,416,437,519,548,613,647,705,807,905,367,418,438,450,514,579,581,819,873,306,639,867")
        phone[59] = Phonenumber("Denmark", "45", 8, 8, "20,21,22,23,24,25,26,27,28,29,30,31,40,41,42,50,51,52,53,60,61,71,81")
        phone[75] = Phonenumber("France", "33", 9, 9, "6,700,73,74,75,76,77,78")
        phone[82] = Phonenumber("Germany", "49", 8, 10, "151,152,155,157,159,160,161,162,163,164,165,166,167,168,169,170,171,172,173,174,175,176,177,178,179")
        phone[231] = Phonenumber("United Arab Emirates", "971", 9, 9, "50,52,54,55,56,58")
        phone[103] = Phonenumber("Indonesia", "62", 8, 12, "811,812,813,814,815,816,817,818,819,838,852,853,855,856,858,859,878,896,897,898,899")
        phone[115] = Phonenumber("Kenya", "254", 10, 10, "71,72,73,74,75,763,77,78")
        phone[119] = Phonenumber("Kuwait", "965", 8, 10, "5,6,9")
        phone[134] = Phonenumber("Malaysia", "60", 7, 10, "10,11,12,13,14,16,17,18,19")
        phone[156] = Phonenumber("Netherlands", "31", 9, 10, "6")
        phone[159] = Phonenumber("New Zealand", "64", 8, 10, "20,21,22,24,25,27,280,28,283,28,29")
        phone[162] = Phonenumber("Nigeria", "234", 8, 10, "804,805,803,802,809")
        phone[167] = Phonenumber("Oman", "968", 8, 10, "91,92,93,94,95,96,97,98,99")
        phone[168] = Phonenumber("Pakistan", "92", 10, 10, "3,30,31,32,33,34")
        phone[180] = Phonenumber("Qatar", "974", 8, 8, "33,55,66,77")
        phone[190] = Phonenumber("Saudi Arabia", "966", 8, 10, "50,51,53,54,55,56,57,58,59")
        phone[205] = Phonenumber("Sri Lanka", "94", 9, 10, "70,71,72,73,74,75,76,77,78,79")
        phone[214] = Phonenumber("Switzerland", "41", 9, 9, "74,75,76,77,78,79")
        phone[230] = Phonenumber("Ukraine", "380", 7, 9, "39,50,63,66,67,68,91,92,93,94,95,96,97,98,99")
        phone[232] = Phonenumber("United Kingdom", "44", 9, 11, "71,72,73,74,75,76,77,78,79")
        // United States and Canada share dialing code 1 but stay separate entries here under their
        // own keys.
        phone[233] = Phonenumber("United States", "1", 9, 11, "907,205,251,256,334,479,501,870,480,520,602,623,928,209,213,310,323,408,415,510,530,559,562,619,626,650,661,707,714,760,805,818,831,858,909,916,925,949,951,303,719,970,203,860,202,302,239,305,321,352,386,407,561,727,772,813,850,863,904,941,954,229,404,478,706,770,912,808,319,515,563,641,712,208,217,309,312,618,630,708,773,815,847,219,260,317,574,765,812,316,620,785,913,270,502,606,859,225,318,337,504,985,413,508,617,781,978,301,410,207,231,248,269,313,517,586,616,734,810,906,989,218,320,507,612,651,763,952,314,417,573,636,660,816,228,601,662,406,252,336,704,828,910,919,701,308,402,603,201,609,732,856,908,973,505,575,702,775,212,315,516,518,585,607,631,716,718,845,914,216,330,419,440,513,614,740,937,405,580,918,503,541,215,412,570,610,717,724,814,401,803,843,864,605,423,615,731,865,901,931,210,214,254,281,325,361,409,432,512,713,806,817,830,903,915,936,940,956,972,979,435,801,276,434,540,703,757,804,802,206,253,360,425,509,262,414,608,715,920,304,307")
        phone[18] = Phonenumber("Bangladesh", "880", 9, 10, "1")
    }
    /**
     * Same rules keyed by dialing code as an integer, used when no country is given. Dialing code
     * 1 is one entry, labelled Canada, whose prefix list joins the Canada and United States area
     * codes; its length limits are Canada's 10 to 10.
     */
    fun getcountrykeylist(){
        phone[91] = Phonenumber("India", "91", 10, 10, "6,7,8,90,91,92,93,94,95,96,97,98,99")
        phone[65] = Phonenumber("Singapore", "65", 8, 10, "8,9")
        phone[61] = Phonenumber("Australia", "61", 9, 10, "4,5")
        phone[973] = Phonenumber("Bahrain", "973", 8, 10, "31,322,33,340,341,343,344,345,353,355,36,377,383,384,388,39,663,666,669")
        phone[1] = Phonenumber("Canada", "1", 10, 10, "403,587,780,825,236,250,604,672,778,204,431,506,709,782,902,226,249,289,343,365,416,437,519,548,613,647,705,807,905,367,418,438,450,514,579,581,819,873,306,639,867,907,205,251,256,334,479,501,870,480,520,602,623,928,209,213,310,323,408,415,510,530,559,562,619,626,650,661,707,714,760,805,818,831,858,909,916,925,949,951,303,719,970,203,860,202,302,239,305,321,352,386,407,561,727,772,813,850,863,904,941,954,229,404,478,706,770,912,808,319,515,563,641,712,208,217,309,312,618,630,708,773,815,847,219,260,317,574,765,812,316,620,785,913,270,502,606,859,225,318,337,504,985,413,508,617,781,978,301,410,207,231,248,269,313,517,586,616,734,810,906,989,218,320,507,612,651,763,952,314,417,573,636,660,816,228,601,662,406,252,336,704,828,910,919,701,308,402,603,201,609,732,856,908,973,505,575,702,775,212,315,516,518,585,607,631,716,718,845,914,216,330,419,440,513,614,740,937,405,580,918,503,541,215,412,570,610,717,724,814,401,803,843,864,605,423,615,731,865,901,931,210,214,254,281,325,361,409,432,512,713,806,817,830,903,915,936,940,956,972,979,435,801,276,434,540,703,757,804,802,206,253,360,425,509,262,414,608,715,920,304,307")
        phone[45] = Phonenumber("Denmark", "45", 8, 8, "20,21,22,23,24,25,26,27,28,29,30,31,40,41,42,50,51,52,53,60,61,71,81")
        phone[33] = Phonenumber("France", "33", 9, 9, "6,700,73,74,75,76,77,78")
        phone[49] = Phonenumber("Germany", "49", 8, 10, "151,152,155,157,159,160,161,162,163,164,165,166,167,168,169,170,171,172,173,174,175,176,177,178,179")
        phone[971] = Phonenumber("United Arab Emirates", "971", 9, 9, "50,52,54,55,56,58")
        phone[62] = Phonenumber("Indonesia", "62", 8, 12, "811,812,813,814,815,816,817,818,819,838,852,853,855,856,858,859,878,896,897,898,899")
        phone[254] = Phonenumber("Kenya", "254", 10, 10, "71,72,73,74,75,763,77,78")
        phone[965] = Phonenumber("Kuwait", "965", 8, 10, "5,6,9")
        phone[60] = Phonenumber("Malaysia", "60", 7, 10, "10,11,12,13,14,16,17,18,19")
        phone[31] = Phonenumber("Netherlands", "31", 9, 10, "6")
        phone[64] = Phonenumber("New Zealand", "64", 8, 10, "20,21,22,24,25,27,280,28,283,28,29")
        phone[234] = Phonenumber("Nigeria", "234", 8, 10, "804,805,803,802,809")
        phone[968] = Phonenumber("Oman", "968", 8, 10, "91,92,93,94,95,96,97,98,99")
        phone[92] = Phonenumber("Pakistan", "92", 10, 10, "3,30,31,32,33,34")
        phone[974] = Phonenumber("Qatar", "974", 8, 8, "33,55,66,77")
        phone[966] = Phonenumber("Saudi Arabia", "966", 8, 10, "50,51,53,54,55,56,57,58,59")
        phone[94] = Phonenumber("Sri Lanka", "94", 9, 10, "70,71,72,73,74,75,76,77,78,79")
        phone[41] = Phonenumber("Switzerland", "41", 9, 9, "74,75,76,77,78,79")
        phone[380] = Phonenumber("Ukraine", "380", 7, 9, "39,50,63,66,67,68,91,92,93,94,95,96,97,98,99")
        phone[44] = Phonenumber("United Kingdom", "44", 9, 11, "71,72,73,74,75,76,77,78,79")
        phone[880] = Phonenumber("Bangladesh", "880", 9, 10, "1")
    }



    /**
     * Returns true when number fits the rules for the chosen key, or, for a key not in the map,
     * passes a length and repeated-digit check. Whichever of code or country is used must parse as
     * Int, otherwise toInt throws NumberFormatException.
     */
    fun checkPhonenumber(code:String,number:String,country:String):Boolean{
        // On the first call, fill the code scheme so the map matches the starting value of
        // arrayFrom.
        if(phone.size == 0)
            getcountrycodelist()

        val key:Int

        // Empty country means look up by dialing code; the map is rebuilt only when the scheme
        // differs from the last call, so repeated calls with the same scheme skip the refill.
        if(country.isEmpty()){
            if(arrayFrom == "code"){
                phone.clear()
                getcountrykeylist()
                arrayFrom = "key"
            }
            key = code.toInt()
        }else{
            if(arrayFrom == "key"){
                phone.clear()
                getcountrycodelist()
                arrayFrom = "code"
            }
            key = country.toInt()
        }

        // Number without a leading zero and without spaces
        val firstlimit = number.take(1)
        // Only the first character is tested for the zero before trimming, so a number that starts
        // with a space keeps its leading zero. An empty number is rejected by the pattern below.
        val phoneno = if (firstlimit == "0") {
            // Example: "09876 543210" becomes "9876543210", length 10.
            number.trim().substring(1).replace(" ", "")
        } else
            number.replace(" ", "")
        return when {
            // The pattern runs on the raw input, not on phoneno, so spaces and a leading zero are
            // still present at this point.
            !Patterns.PHONE.matcher(number).matches() -> {
                return false
            }
            phone.containsKey(key) -> {
                val minlength = phone[key]!!.minlength!!
                val maxlength = phone[key]!!.maxlength!!

                // With equal limits only one length is allowed, e.g. France 9 to 9; the range
                // check below covers unequal limits.
                if (minlength == maxlength) {
                    if (phoneno.length != minlength) {
                        return false
                    }
                }
                if (phoneno.length < minlength || phoneno.length > maxlength) {
                    return false
                }
                // Check first prefix here
                val prefix = phone[key]!!.prefix.toString().split(",")
                // Prefixes are tried in list order and the first match wins; substring stays in
                // range because every minimum length in both tables is at least 7 while no prefix
                // is longer than 3 digits. Example: India key 102 with "9876543210" has length 10,
                // and prefix "98" equals its first two digits, so it returns true.
                for (i in prefix) {
                    val pr = phoneno.substring(0, i.length)
                    if (pr == i) {
                        return true
                    }
                }
                // No prefix matched: the length was right but the leading digits are not listed
                // for that country.
                return false
            }
            phoneno.isEmpty() -> {
                return false
            }
            // Key not in the current table: only a 5 to 13 digit length window applies.
            phoneno.length < 5 || phoneno.length > 13 -> {
                return false
            }
            else -> {
                // Check for equal numbers
                for (i in 1 until phoneno.length) {
                    // Any digit differing from the first makes the number valid; "11111" returns
                    // false, "11112" returns true.
                    if (phoneno[i] != phoneno[0])
                        return true
                }
                return false
            }
        }
    }

}
