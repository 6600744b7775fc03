/*
 * Declares no fields or methods, so an instance carries no data beyond its identity.
 */
package sym.com.cn.businesscat.bean;

public class StoreInfoBean {
}
