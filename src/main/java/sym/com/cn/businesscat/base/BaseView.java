/*
 * Generic view contract whose single method hands the view a presenter of type T.
 */
package sym.com.cn.businesscat.base;

public interface BaseView<T> {
    public void setPresenter(T presenter);
}
