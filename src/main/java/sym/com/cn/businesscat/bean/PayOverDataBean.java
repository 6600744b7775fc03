/*
 * Carries a payment result, an amount string, a state string and a success flag, between Android
 * components as a Parcelable. Construct it with all three values, or empty and then use the
 * setters; writeToParcel and the Parcel constructor keep the fields in the order money, state,
 * isSuccess.
 */
package sym.com.cn.businesscat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayOverDataBean implements Parcelable {
    private String money;
    private String state;
    private boolean isSuccess;

    public PayOverDataBean(String money, String state, boolean isSuccess) {
        this.money = money;
        this.state = state;
        this.isSuccess = isSuccess;
    }

    public PayOverDataBean() {
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the same static CREATOR field that Android uses when unparceling.
     */
    public static Creator<PayOverDataBean> getCREATOR() {
        return CREATOR;
    }

    protected PayOverDataBean(Parcel in) {
        money = in.readString();
        state = in.readString();
        // The flag travels as a byte: true is written as 1, and any non-zero byte reads back as
        // true.
        isSuccess = in.readByte() != 0;
    }


    public static final Creator<PayOverDataBean> CREATOR = new Creator<PayOverDataBean>() {
        @Override
        public PayOverDataBean createFromParcel(Parcel in) {
            return new PayOverDataBean(in);
        }

        @Override
        public PayOverDataBean[] newArray(int size) {
            return new PayOverDataBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(money);
        dest.writeString(state);
        dest.writeByte((byte) (isSuccess ? 1 : 0));
    }
}
