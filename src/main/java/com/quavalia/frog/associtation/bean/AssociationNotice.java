package com.quavalia.frog.associtation.bean;

import com.quavalia.frog.im.bean.MaskedContactBean;

/**
 * 协会公告
 * 
 */
public final class AssociationNotice extends MaskedContactBean {
	
}
