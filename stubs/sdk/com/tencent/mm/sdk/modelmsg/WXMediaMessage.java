// Stand-in for the WeChat SDK's WXMediaMessage: title, description, thumbnail and media object of a share.
package com.tencent.mm.sdk.modelmsg;

public final class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** What a message can carry: a web page or an image. */
    public interface IMediaObject {
    }
}
