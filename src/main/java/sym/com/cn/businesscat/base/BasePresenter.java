/*
 * Presenter contract with two no-argument hooks, subscribe and unSubscribe, both returning
 * nothing.
 */
package sym.com.cn.businesscat.base;

public interface BasePresenter{
    void subscribe();
    void unSubscribe();

}
