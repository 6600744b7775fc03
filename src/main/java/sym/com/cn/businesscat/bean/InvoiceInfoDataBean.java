/*
 * Holds four invoice header values as plain strings, each with a getter and a setter, so a caller
 * can fill the object field by field and read it back. No setter checks its input, so null and
 * empty strings are stored as given.
 */
package sym.com.cn.businesscat.bean;

public class InvoiceInfoDataBean {

    private String companyName;
    private String headType;
    private String invoiceContent;
    private String taxNum;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getHeadType() {
        return headType;
    }

    public void setHeadType(String headType) {
        this.headType = headType;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getTaxNum() {
        return taxNum;
    }

    public void setTaxNum(String taxNum) {
        this.taxNum = taxNum;
    }
}
