/*
 * Integer codes for analytics operations, numbered consecutively from 0 to 52 with no repeats, so
 * each value names exactly one operation.
 */
package com.priteria.sdk.dataeye;

public class DataEyEConst {
	public static final int LOGIN = 0;
	public static final int LOGOUT = 1;
	public static final int PUSHDATA = 2;
	public static final int SETLEVEL = 3;
	
	public static final int ADDTAG = 4;
	public static final int REMOVETAG = 5;
	/**
	 * Levels and tasks each get a begin, complete and failed triple: 6 to 8 and 9 to 11.
	 */
	public static final int LEVELBEGIN = 6;
	public static final int LEVELCOMPLETE = 7;
	
	public static final int LEVELFAILD = 8;
	public static final int TASKBEGIN = 9;
	public static final int TASKCOMPLETE = 10;
	public static final int TASKFAILD = 11;
	
	/**
	 * Prop and coin operations take 12 to 17. The INLEVEL codes from 19 to 24 repeat payment, prop
	 * and coin actions tied to a level.
	 */
	public static final int PROPSBUY = 12;
	public static final int PROPSGET = 13;
	public static final int PROPSCONSUME = 14;
	public static final int SETCOINNUM = 15;
	
	public static final int GAINCOIN = 16;
	public static final int LOSTCOIN = 17;
	public static final int PAYMENTSUCCESS = 18;
	public static final int PAYMENTSUCCESSINLEVEL = 19;
	
	public static final int BUYINLEVEL = 20;
	public static final int GETINLEVEL = 21;
	public static final int CONSUMEINLEVEL = 22;
	public static final int GAININLEVEL = 23;
	
	public static final int LOSTINLEVEL = 24;
	/**
	 * Event codes from 25 to 36 pair SINGLE and MUTILE variants for plain, duration, begin and end
	 * calls.
	 */
	public static final int ONEVENT = 25;
	public static final int ONEVENTSINGLE = 26;
	public static final int ONEVENTMUTILE = 27;
	
	public static final int ONEVENTCOUNT = 28;
	public static final int ONEVENTDURATION = 29;
	public static final int ONEVENTDURATIONSINGLE = 30;
	public static final int ONEVENTDURATIONMUTILE = 31;
	
	public static final int ONEVENTBEGINSINGLE = 32;
	public static final int ONEVENTBEGINMUTILE = 33;
	
	public static final int ONEVENTENDSINGLE = 34;
	public static final int ONEVENTENDMUTILE = 35;
	public static final int ONEVENTBEFORELOGIN = 36;
	
	public static final int REPORTERRORSINGLE = 37;
	public static final int REPORTERRORMUTILE = 38;
	
	public static final int GETCONFIGPARAMSUPDATELISTENER = 39;
	public static final int UPDATE = 40;
	
	/**
	 * The GETPARAMETER codes differ only in the value type read: string, int, long or bool.
	 */
	public static final int GETPARAMETERSTRING = 41;
	public static final int GETPARAMETERINT = 42;
	
	public static final int GETPARAMETERLONG =43 ;
	public static final int GETPARAMETERBOOL = 44;
	
	public static final int CHESSPLAY = 45;
	public static final int CHESSLOST = 46;
	public static final int CHESSGAIN = 47;
	
	
	/**
	 * SDK control codes for version, upload interval, immediate upload and user ID take 48 to 51.
	 */
	public static final int SETVERSION = 48;
	public static final int SETUPLOADINTERVAL = 49;
	public static final int UPLOADNOW = 50;
	public static final int GETUID = 51;


	/**
	 * This code sits at 52 after GETUID rather than beside ONEVENTBEGINMUTILE at 33, so any new
	 * code must start at 53 to stay unique.
	 */
	public static final int ONEVENTBEGINMUTILEFLAG = 52;


}
