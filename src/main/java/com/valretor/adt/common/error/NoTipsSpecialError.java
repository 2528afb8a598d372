package com.valretor.adt.common.error;

/**
 * 没有提示的一个特殊处理的异常
 */

public class NoTipsSpecialError extends Exception{
}
