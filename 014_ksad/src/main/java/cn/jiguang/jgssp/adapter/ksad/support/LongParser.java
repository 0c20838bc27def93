/*
 * Parses a decimal long and returns 0 for null, empty or malformed input.
 */
package cn.jiguang.jgssp.adapter.ksad.support;

public class LongParser {
    public static long parseLong(String s){
        long result = 0;
        try{
            result = Long.parseLong(s);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
}
