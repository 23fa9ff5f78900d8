package cn.dranora.commonlibrary.bean;

import java.io.Serializable;

/**
 * Base of the beans: makes them Serializable, so they can travel as intent extras and be kept by UserInfo.saveObject.
 */
public class BaseBean implements Serializable {
}
