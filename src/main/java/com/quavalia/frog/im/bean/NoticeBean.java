/*
 * Holds one notice as strings: content, title, creation time, code, type, url, remark, tag, state,
 * image url, extra, detail and summary; it is Serializable. Content, title, type, summary,
 * creation time, code, url and remark each have a crypt pair. The *Encrypted setter decrypts its
 * input with the key from TApplication.dataManager and stores the result, and the *Decrypted
 * getter returns the field encrypted under that key. Tag, state, image url, extra and detail have
 * only plain accessors.
 */
package com.quavalia.frog.im.bean;

import com.quavalia.frog.system.image.CryptUtils;
import com.quavalia.frog.system.interf.TApplication;

import java.io.Serializable;

public final class NoticeBean implements Serializable {
	public static String defaultMark = "1";
	private String content;
	private String title;
	private String createTime;
    private String code;
    private String type;
    private String url;
    private String remark;
    private String tag;
    private String state;
    private String imageUrl;
    private String extra;
    private String detail;
    private String summary;

    public String getContent() {
        return content;
    }
    
    public void setContentNoOp(String content) {
	}

	public String getTitle() {
        return title;
    }

    public void setTitleNoOp(String title) {
	}

	public String getCreateTime() {
        return createTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCode() {
        return code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
		return type;
	}

	public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRemark() {
		return remark;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTag() {
		return tag;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getState() {
		return state;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getExtra() {
		return extra;
	}

	public void setState(String state) {
		this.state = state;
	}
	

	public String getDetail() {
		return detail;
	}

	/**
	 * summary has no plain getter, so it can only be read back, in encrypted form, through
	 * getSummaryDecrypted.
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}

	/**
	 * 加密形式的存取
	 */
	public String getContentDecrypted() {
		// Encrypts under the key read at call time; the stored content stays as it is.
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.content);
	}
	public void setContentEncrypted(String encrypted) {
		// Overwrites the same field as setContent, so whichever of the two setters is called last
		// decides the content.
		this.content = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public String getTitleDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.title);
	}
	public void setTitleEncrypted(String encrypted) {
		this.title = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}
	
	public void setExtra(String extra) {
		this.extra = extra;
	}
	

	public String getTypeDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.type);
	}
	public void setTypeEncrypted(String encrypted) {
		// type is decrypted here before storing, while setType stores its argument as is; getType
		// returns whichever was written last.
		this.type = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}
	
	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getSummaryDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.summary);
	}
	public void setSummaryEncrypted(String encrypted) {
		this.summary = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}

	public String getCreateTimeDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.createTime);
	}
	public void setCreateTimeEncrypted(String encrypted) {
		// createTime stays a string; nothing here parses it as a date.
		this.createTime = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}
	
	public String getCodeDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.code);
	}
	public void setCodeEncrypted(String encrypted) {
		this.code = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}

	public String getUrlDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.url);
	}
	public void setUrlEncrypted(String encrypted) {
		// url is decrypted on set; imageUrl, by contrast, has no crypt accessors at all.
		this.url = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}

	public String getRemarkDecrypted() {
		return CryptUtils.encrypt(TApplication.dataManager.getCryptKey(), this.remark);
	}
	public void setRemarkEncrypted(String encrypted) {
		this.remark = CryptUtils.decrypt(TApplication.dataManager.getCryptKey(), encrypted);
	}
}
