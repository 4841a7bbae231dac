/*
 * String helpers: adjusting a displayed head count that switches to a ten-thousand unit, joining
 * mapped values with commas, emptiness and space removal, and regex checks for phone numbers and
 * integer kinds.
 */
package com.dortefen.zijiban.util;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TMStringUtil {

    public static String peopleNum(String oldNum,String addOrDelete,Integer addOrDeleteNum){
        String peopleNum = oldNum;
        // The star also matches an empty string, which then passes the check and makes
        // Long.valueOf throw.
        Pattern pattern = Pattern.compile("[0-9]*");
        Boolean isNum = pattern.matcher(peopleNum).matches();
        // A null action string makes the switch throw; any action other than adding falls to
        // subtraction.
        switch (addOrDelete) {
            case "增加":
                if(isNum){
                    long longPeopleNum = Long.valueOf(peopleNum);
                    // 9999 always becomes the unit form whatever the increment, e.g. 9999 gives
                    // 1.0 万, while 9998 plus 1 gives 9999; a count already in unit form is left
                    // unchanged.
                    if(longPeopleNum==9999){
                        peopleNum = "1.0 万";
                    }else {
                        longPeopleNum = longPeopleNum+addOrDeleteNum;
                        peopleNum = String.valueOf(longPeopleNum);
                    }
                }
                break;
            default:
                if(isNum){
                    long longPeopleNum = Long.valueOf(peopleNum);
                    longPeopleNum = longPeopleNum-addOrDeleteNum;
                    peopleNum = String.valueOf(longPeopleNum);
                }else {
                    // Unit form is reversed only at exactly one: 1.0 万 splits to 1.0, equals 1,
                    // and returns 9999; other values such as 2.5 万 stay as they are.
                    String count =  peopleNum.split("万")[0].trim();
                    Double peopleNumDouble = Double.valueOf(count);
                    if(peopleNumDouble==1){
                        peopleNum = "9999";
                    }
                }
                break;
        }
        return peopleNum;
    }

    public static String mapValuetoAddComma(Map<String, String> map,List<String> list){
        String goodsTitleListUrl = "";
        for(String goodsInformId : list){
            // A key missing from the map appends the text null.
            goodsTitleListUrl = goodsTitleListUrl + map.get(goodsInformId) + ",";
        }
        // Drops the trailing comma, e.g. values x and y give x,y; an empty list makes the end
        // index -1 and substring throws.
        goodsTitleListUrl = goodsTitleListUrl.substring(0, goodsTitleListUrl.length() - 1);
        return goodsTitleListUrl;
    }
	/**
	 * 判断字符串是否不为空
	 * @param param
	 * @return
	 */
  	public static boolean isNotEmpty(String param){
  		// Null and zero length count as empty; whitespace-only text counts as not empty.
  		return !TextUtils.isEmpty(param); 
  	}
  	
    public String removeSpace(EditText et){
    	String string = et.getText().toString();
    	// Removes only the plain space character; tabs and other whitespace remain.
    	string = string.replaceAll(" ", "");
		return string;
    } 
    
    public int intercept(String string){
    	// Always 0, whatever the input.
    	return 0;
    }
    public static boolean isPhoneNo(String mobiles){
        if (mobiles == null) {
            return false;
        }
        // Eleven digits in total: an accepted prefix followed by eight digits, where 14x allows
        // only 147.
        Pattern p = Pattern.compile("^((13[0-9])|(147)|(15[0-9])|(17[0-9])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    public static boolean checkNumber(String num, String check_format) {
          
          // A null format throws here; any unrecognized format falls back to the plain integer
          // check.
          if (check_format.equals("0+")) {
        
           check_format = "^\\d+$"; // 非负整数
          } else if (check_format.equals("+")) {
        
           // Requires at least one non-zero digit, so 007 passes and 000 fails.
           check_format = "^\\d*[1-9]\\d*$"; // 正整数
          } else if (check_format.equals("-0")) {
        
           // Accepts a minus sign with any digits, including -0, or zeros only.
           check_format = "^((-\\d+)|(0+))$"; // 非正整数
          } else if (check_format.equals("-")) {
        
           check_format = "^-\\d*[1-9]\\d*$"; // 负整数
          } else {
        
           check_format = "^-?\\d+$"; // 整数
          }
          Pattern p = Pattern.compile(check_format);
          // A null num throws here.
          Matcher m = p.matcher(num);
          return m.matches();
         }
}
