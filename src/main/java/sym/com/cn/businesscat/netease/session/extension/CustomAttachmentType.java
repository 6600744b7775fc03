package sym.com.cn.businesscat.netease.session.extension;

/**
 * These numbers are the "type" values on the wire. Changing one breaks parsing of existing
 * messages. 0 is used by DefaultCustomAttachment.
 */
public interface CustomAttachmentType {

    //    猜拳消息
    int Guess = 1;

    //   阅后即焚消息
    int SnapChat = 2;

    //   贴图消息
    int Sticker = 3;

    //    实时会话消息
    int RTS = 4;

    //    红包消息
    int RedPacket = 5;

    //    红包被领取消息，非红包消息
    int OpenedRedPacket = 6;

    // 订单信息
    int OrderForm = 7;

    // 发货通知
    int DeliveryNotice = 8;

    // 催货消息
    int RemindDelivery = 9;

    // 商品卡片消息
    int CommodityProfile = 10;

}
