/*
 * Static lists and flags shared across the app, in three parallel sets told apart by no suffix, 1
 * or 2. Being static, they live as long as the class stays loaded in the process.
 */
package ronny.redmond.transparentphotoframes.magic;

import java.util.ArrayList;

public class Ronny_Redmond_Frame_Icon_Utils_Java
{
    public static ArrayList<String> packArr = new ArrayList<String>();
    public static ArrayList<String> packArr1 = new ArrayList<String>();
    public static ArrayList<String> packArr2 = new ArrayList<String>();

    public static boolean load = false;
    public static boolean todayload = false;
    public static boolean eload = false;

    public static boolean packageisLoad = false;
    public static boolean packageisLoad1 = false;
    public static boolean packageisLoad2 = false;

    /**
     * Unlike the other lists, the three name lists start as null, so a reader must check for null
     * before use.
     */
    public static ArrayList<String> namearr = null;
    public static ArrayList<String> namearr1 = null;
    public static ArrayList<String> namearr2 = null;
    public static ArrayList<String> data = new ArrayList<String>();
    public static ArrayList<String> data1 = new ArrayList<String>();
    public static ArrayList<String> data2 = new ArrayList<String>();
    public static ArrayList<String> description = new ArrayList<String>();
    public static ArrayList<String> description1 = new ArrayList<String>();
    public static ArrayList<String> description2 = new ArrayList<String>();

}
