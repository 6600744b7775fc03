/*
 * Writes an int as Chinese numerals with 十/百/千 units. It builds the leading digit and unit, then
 * handles the rest by length. A zero gap inserts 零, and four-digit numbers recurse on their last
 * three digits.
 */
package sym.com.cn.businesscat.utils;

import android.text.SpannableStringBuilder;

public class NumberToChineseUtil {

    /**
     * The branches cover lengths one to four. The first block writes the leading digit and its
     * unit and returns early when the rest is zero. For example, 10 gives "十", because
     * getChinese(1,2) drops "一", and 300 gives "三百".
     */
    public static String intToChinese(int num){

        String s = String.valueOf(num);
        SpannableStringBuilder sb=new SpannableStringBuilder();

        int length = s.length();
        if (length>1){
            sb.append(getChinese((int)(num/Math.pow(10,length-1)),length));
            sb.append(getUnitChinese(length));
            if (num%(int)(Math.pow(10,length-1))==0){
                return sb.toString();
            }
        }

        if (length==1){
            sb.append(getChinese(num,1));
        }

        if (length==2){
            sb.append(getChinese(num%10,0));
        }
        // For 105, the remainder 5 is below 10, giving "一百" + "零" + "五". For 125, it gives "一百" +
        // "二十" + "五".
        if (length==3){
            if (num%100<10){
                sb.append("零");
                sb.append(getChinese(num%100,3));
            }else{
                sb.append(getChinese((num%100)/10,3));
                sb.append(getUnitChinese(2));
                sb.append(getChinese(num%10,0));
            }

        }

        // For 1010, the remainder 10 is below 100, giving "一千零一十". For 1234, it recurses on 234,
        // giving "一千二百三十四".
        if (length==4){
            if ((num%1000)<10){
                sb.append("零");
                sb.append(getChinese(num%1000,3));
            }else if ((num%1000)<100){
                sb.append("零");
                sb.append(getChinese((num%1000)/10,3));
                sb.append(getUnitChinese(2));
                sb.append(getChinese(num%10,0));
            }else{
                sb.append(intToChinese(num%1000));
            }

        }


        return sb.toString();
    }

    /**
     * isZero is a mode flag. A value of 1 writes 0 as "零", otherwise 0 is "". A value of 2
     * suppresses "一", so 10 to 19 read 十… Values outside 0 to 9 return "".
     */
    public static String getChinese(int num,int isZero){

        switch (num){
            case 0:
                if (isZero==1){
                    return "零";
                }else{
                    return "";
                }

            case 1:
                if (isZero==2){
                    return "";
                }else{
                    return "一";
                }
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            default:
                return "";
        }
    }

    /**
     * Maps a digit count of 2, 3 or 4 to its unit. Other counts return "".
     */
    public static String getUnitChinese(int length){

        switch (length){
            case 2:
                return "十";
            case 3:
                return "百";
            case 4:
                return "千";
            default:
                return "";
        }
    }
}
