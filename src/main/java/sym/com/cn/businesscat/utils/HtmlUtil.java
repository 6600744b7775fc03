/*
 * Wraps HTML fragments for display in a page. getHtmlData and getReplaceString build whole
 * documents with a fixed viewport. getHtmlData links a remote reset stylesheet and adds a script
 * that disables links. getReplaceString loads a local script, inlines a stylesheet that forces
 * alignment, colours and font sizes, and rewrites span font sizes. handlerImageFullWidth only
 * prepends an image style block. Each call is plain string concatenation with no shared state.
 */
package sym.com.cn.businesscat.utils;

public class HtmlUtil {

    public static String getHtmlData(String bodyHTML) {
        String head = "<html style=\"background: #ffffff;\"><head> " +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"https://api.vendor.example/activity/library/app_reset.css\"></head>" +
                "<body>";
        // Neutralises every link so taps inside the content do not navigate
        String script = "<script>var aEle = document.querySelectorAll('a'); for(var i=0; i<aEle.length; i++){ aEle[i].setAttribute('href','javascript:void(0)');}</script>";
        // The script follows the body content, so querySelectorAll runs after every anchor in the
        // fragment has been parsed.
        String end = "</body>" + script + "</html>";
        return head + bodyHTML + end;
    }

    public static String getReplaceString(String bodyHTML) {
        String head = "<html style=\"background: #ffffff;\"><head> " +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
                "<script src=\"/rem_news.js\"></script></head>";
        String style = "<style type=\"text/css\">img{width:100%;border-radius:4px;margin:15px 0;}p,span,string,*,div{text-align:left !important;}a{text-decoration: none!important;color: #000!important;}*{background: none!important;}span{font-size:16px!important;line-height:30px;}body{color:#333333!important; line-height:1.7rem; font-size:1rem!important; font-family:'Nato Sans CJK SC';}</style>";

        // Replaces the inline font-size of styled spans with 1rem
        bodyHTML = bodyHTML.replaceAll("(<span\\b[^>]+\\bstyle=\"font-size:)[^\"]*\"[^>]*(>[\\s\\S]*?</span>)", "$1 1rem;\"$2");
        // Example: <span style="font-size:12px;color:red" id="x">Hi</span> becomes <span
        // style="font-size: 1rem;">Hi</span>. The rest of that style and the attributes after it
        // are dropped, and spans whose style does not start with font-size are left unchanged.
        return head + style + "<body>" + bodyHTML + "</body></html>";
    }


    public static String handlerImageFullWidth(String bodyHTML) {
        String head = "<style>\n" +
                "    img{\n" +
                "        width:100%;\n" +
                "        height:auto;\n" +
                "        display:inline-block;\n" +
                "    }\n" +
                "</style>\n";
        // The result is not wrapped in html or body tags; the style block simply comes before the
        // fragment.
        return head + bodyHTML;
    }


}
