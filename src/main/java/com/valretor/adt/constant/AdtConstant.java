/*
 * Integer codes the app passes around for roles, sex, report types, order states, income,
 * messages, list tabs, entry modes and signals, plus a helper for the cache directory path. Groups
 * reuse the same numbers, so a value only has meaning together with the group it was taken from.
 */
package com.valretor.adt.constant;

import android.content.Context;

import java.io.File;

/**
 * 类描述：常量
 */

public class AdtConstant {

	// 角色：1采集师、2解盘师、3分析师
	public static final int ROLE_NONE = -1;
	/**
	 * ROLE_NONE (-1) marks no role; real roles are 1 to 3.
	 */
	public static final int ROLE_COLLECTOR = 1;
	public static final int ROLE_INTERPRETER = 2;
	public static final int ROLE_ANALYST = 3;

	// 性别
	public static final int SEX_NONE = -1;
	/**
	 * Man is 0, so 0 cannot serve as the not-set value; SEX_NONE is -1 instead.
	 */
	public static final int SEX_MAN = 0;
	public static final int SEX_WOMAN = 1;

	// 检测报告
	public static final int TYPE_REPORT_ALL = 20;
	/**
	 * The codes are not in declaration order: 3 is STUDENT and 4 is HAOHUA, and ALL is 20, outside
	 * the 1 to 5 range.
	 */
	public static final int TYPE_REPORT_SIMPLE = 1;
	public static final int TYPE_REPORT_COMPLEX = 2;
	public static final int TYPE_REPORT_HAOHUA = 4;
	public static final int TYPE_REPORT_STUDENT = 3;
	public static final int TYPE_REPORT_GAOZHONGJCH = 5;

	// 检测报告的设置
	public static final int TYPE_REPORT_SETTING_ALL = 20;
	/**
	 * These are the same numbers as the report types, plus 0 for none.
	 */
	public static final int TYPE_REPORT_SETTING_NONE = 0;
	public static final int TYPE_REPORT_SETTING_SIMPLE = 1;
	public static final int TYPE_REPORT_SETTING_COMPLEX = 2;
	public static final int TYPE_REPORT_SETTING_HAOHUA = 4;
	public static final int TYPE_REPORT_SETTING_STUDENT = 3;
	public static final int TYPE_REPORT_SETTING_GAOZHONGJCH = 5;

	// 加单退回抢单
	public static final int TYPE_ORDER_PLUS_ALL = -1;
	/**
	 * Order-add states are banded by tens: 1 to 4 payment, the 10s collection, the 20s
	 * interpretation, the 30s analysis, 40 comment and the 50s snatch.
	 */
	public static final int TYPE_ORDER_PLUS_WAIT_PAY = 1;
	public static final int TYPE_ORDER_PLUS_FAIL_PAY = 2;
	public static final int TYPE_ORDER_PLUS_SUCCESS_PAY = 3;
	public static final int TYPE_ORDER_PLUS_PAYMENT_NOT_RECEIVED_COLLECTION = 4;

	public static final int TYPE_ORDER_PLUS_WAIT_APPOINTMENT_COLLECTION = 10;
	public static final int TYPE_ORDER_PLUS_COMPLETE_APPOINTMENT_COLLECTION = 11;
	public static final int TYPE_ORDER_PLUS_AGAIN_COLLECTION = 12;
	public static final int TYPE_ORDER_PLUS_COMPLETE_COLLECTION = 13;
	public static final int TYPE_ORDER_PLUS_PAYMENT_NOT_RECEIVED_INTERPRETATION = 14;

	public static final int TYPE_ORDER_PLUS_WAIT_INTERPRETATION = 20;
	public static final int TYPE_ORDER_PLUS_AGAIN_INTERPRETATION = 21;
	public static final int TYPE_ORDER_PLUS_COMPLETE_INTERPRETATION = 22;
	public static final int TYPE_ORDER_PLUS_PAYMENT_NOT_RECEIVED_ANALYSIS = 23;


	/**
	 * No constant takes 25, which lies between the two recheck states.
	 */
	public static final int TYPE_ORDER_PLUS_RECHECKONE = 24;

	public static final int TYPE_ORDER_PLUS_RECHECKTWO = 26;

	public static final int TYPE_ORDER_PLUS_WAIT_APPOINTMENT_ANALYSIS = 30;
	public static final int TYPE_ORDER_PLUS_COMPLETE_APPOINTMENT_ANALYSIS = 31;
	public static final int TYPE_ORDER_PLUS_COMPLETE_COMPLETION_APPENDIX_AUDITED = 32;
	public static final int TYPE_ORDER_PLUS_COMPLETE_POSTSCRIPT_ANALYSIS = 33;
	public static final int TYPE_ORDER_PLUS_AGAIN_POSTSCRIPT = 34;

	public static final int TYPE_ORDER_PLUS_SNATCH = 50;
	public static final int TYPE_ORDER_RECHECKONE_SNATCH = 51;
	public static final int TYPE_ORDER_RECHECKTWO_SNATCH = 52;

	public static final int TYPE_ORDER_PLUS_COMPLETE_COMMENT = 40;

	// 订单
	public static final int TYPE_ORDER_ALL_COLLECTION = -1;
	/**
	 * ALL is -1 here but 0 in the TYPE_ORDER_LIST group below, so values from the two groups
	 * cannot be swapped.
	 */
	public static final int TYPE_ORDER_WAIT_COLLECTION = 0;
	public static final int TYPE_ORDER_COMPLETE_COLLECTION = 1;
	public static final int TYPE_ORDER_AGAIN_COLLECTION = 2;
	public static final int TYPE_ORDER_PRESENTATION_COLLECTION = 3;
	public static final int TYPE_ORDER_WAIT_INTERPRETATION = 4;
	public static final int TYPE_ORDER_COMPLETION_INTERPRETATION = 5;
	public static final int TYPE_ORDER_AGAIN_INTERPRETATION = 6;

	// 收益
	public static final int TYPE_INCOME_OPERATORS = 1;
	/**
	 * Income types run from 1 to 7 with no gaps.
	 */
	public static final int TYPE_INCOME_COLLECTION = 2;
	public static final int TYPE_INCOME_INTERPRETATION = 3;
	public static final int TYPE_INCOME_ANALYSIS = 4;
	public static final int TYPE_INCOME_SALE = 5;
	public static final int TYPE_INCOME_HEADQUARTERS = 6;
	public static final int TYPE_INCOME_ENLIGHTENMENT_WISDOM = 7;

	// 消息
	public static final int TYPE_MSG_DEFAULT = 0;
	public static final int TYPE_MSG_ORDER = 1;
	public static final int TYPE_MSG_APPLLY_ORDER = 2;

	/**
	 *	订单列表
	 */
	public static final int TYPE_ORDER_LIST_ALL_COLLECTION = 0;
	public static final int TYPE_ORDER_LIST_WAIT_COLLECTION = 1;
	public static final int TYPE_ORDER_LIST_WAIT_INTERPRETATION = 2;
	public static final int TYPE_ORDER_LIST_PRESENTATION = 3;
	public static final int TYPE_ORDER_LIST_COMPLETE_COLLECTION = 4;
	public static final int TYPE_ORDER_LIST_COMPLETION_INTERPRETATION = 5;


	/**
	 * Receipt types share 10 to 12 with the TAB_ORDER_RECEIPT codes, while the plain order tabs
	 * use 0 to 2.
	 */
	public static final int TYPE_RECEIPT_COLLECTION = 10;
	public static final int TYPE_RECEIPT_INTERPRETATION = 11;
	public static final int TYPE_RECEIPT_ANALYSIS = 12;


	public static final int TAB_ORDER_COLLECTION = 0;
	public static final int TAB_ORDER_INTERPRETATION = 1;
	public static final int TAB_ORDER_ANALYSIS = 2;

	public static final int TAB_ORDER_RECEIPT_COLLECTION = 10;
	public static final int TAB_ORDER_RECEIPT_INTERPRETATION = 11;
	public static final int TAB_ORDER_RECEIPT_ANALYSIS = 12;

	/**
	 * 采集
	 */
	public static final int OPT_ENTER_CREATE_COLLECTION = 1;
	/**
	 * Entry modes run from 1 to 8 across both groups, so collection and interpretation modes never
	 * collide.
	 */
	public static final int OPT_ENTER_AGAIN_COLLECTION = 2;
	public static final int OPT_ENTER_REVIEW_COLLECTION = 3;
	public static final int OPT_ENTER_SEE_COLLECTION = 4;

	/**
	 * 解盘
	 */
	public static final int OPT_ENTER_CREATE_INTERPRETATION = 5;
	public static final int OPT_ENTER_AGAIN_INTERPRETATION = 6;
	public static final int OPT_ENTER_REVIEW_INTERPRETATION = 7;
	public static final int OPT_ENTER_SEE_INTERPRETATION = 8;



	/**
	 * 采集订单
	 */
	public static final int SIGN_CREATE_COLLECTION = 8;

	/**
	 * Order signals skip 10; 8, 9 and 11 to 13 sit here, while 3 to 7 follow under the next
	 * heading.
	 */
	public static final int SIGN_COMPLETE_COLLECTION = 9;

	public static final int SIGN_PRESENTATION_COLLECTION = 11;

	public static final int SIGN_WAIT_INTERPRETATION = 12;
	public static final int SIGN_INTERPRETATION_COLLECTION = 13;

	/**
	 * 解盘订单
	 */

	public static final int SIGN_CREATE_QUERY_REPORT = 6;
	public static final int SIGN_CREATE_THE_QUALIFICATION = 7;

	public static final int SIGN_ALL_COLLECTION = 5;
	public static final int SIGN_AGAIN_COLLECTION = 3;
	public static final int SIGN_AGAIN_INTERPRETATION = 4;

	/**
	 * 抢单
	 */

	public static final int SING_IMMEDIATE_APPOINTMENT = 1;
	/**
	 * 1 and 2 lie below the SIGN range of 3 to 14, so the SING and SIGN codes never coincide.
	 */
	public static final int SING_PREEMPTIVE_ORDER = 2;

	/**
	 * 通用，操作了
	 */
	public static final int SIGN_MORE_OPT = 14;

	/**
	 * 跳转时用到的设置变量
	 */
	public final static int FLAG_HANDLER_SELF = 0x666;
	/**
	 * In decimal these are 1638 and 2184, higher than every other code in this class.
	 */
	public final static int FLAG_DONT_HANDLER = 0x888;


	/**
	 * 默认装载的item数量
	 */
	public static final int NUM_DEFAULT_LOADING_ITEM = 10;

	/**
	 * 根据context获取app缓存的路径；
	 *
	 * @param context ：上下文对象
	 * @return :返回app缓存的路径信息
	 */
	public static String getCacheRootFilePath(Context context) {
		// Returns the absolute path of the app's internal cache directory from
		// Context.getCacheDir(); a null context throws NullPointerException.
		File file = context.getCacheDir();
		return file.getAbsolutePath();
	}


}
