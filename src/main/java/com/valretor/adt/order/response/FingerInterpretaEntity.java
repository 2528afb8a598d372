package com.valretor.adt.order.response;

/**
 * Description: 指纹解读实体
 * Only declared as a field type of UserReportBody; nothing reads its content.
 */
@SuppressWarnings("ALL")
public class FingerInterpretaEntity {

}
