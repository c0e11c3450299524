/*
 * Checks how models build picture URLs. A player's photo comes from the username when utype is
 * "0", and from the numeric id otherwise. A prop's picture comes from filepath2 when it is set,
 * and otherwise from IMAGE_URL plus filepath.
 */
package com.seltebex.texaspoker.ar.hd.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class PictureUrlTest {

	@Test
	public void playerPhotoIsByFacebookNameForFacebookUsersElseByUserId() {
		WorldRankModel fb = new WorldRankModel();
		fb.setId("31");
		fb.setUtype("0");
		fb.setUsername("fb1031");
		// utype "0" builds the URL from the username at size 100.
		assertEquals(Constant.getFacebookPhotoUrl("fb1031", 100), fb.getPhoto());

		WorldRankModel visitor = new WorldRankModel();
		visitor.setId("32");
		visitor.setUtype("1");
		visitor.setUsername("guest32");
		assertEquals(Constant.getVisitorPhotoUrl(32), visitor.getPhoto());
		// utype "1" uses the model's own id, 32, never another one.
		assertNotEquals(Constant.getVisitorPhotoUrl(31), visitor.getPhoto());
	}

	@Test
	public void propPictureIsThePhonePictureWhenThereIsOne() {
		Props owned = new Props();
		owned.setFilepath2("props/12_m.png");   // as AmfService.loadUserInfo sets it
		// No id is set, so the 12 passed to getPropsUrl matches the number in filepath2.
		assertEquals(Constant.getPropsUrl((short) 12), owned.getPicture());

		Props catalogue = new Props();
		catalogue.setFilepath("props/12.png");
		assertEquals(Constant.IMAGE_URL + "props/12.png", catalogue.getPicture());
		catalogue.setFilepath2("props/12_m.png");
		// Once filepath2 is set it takes priority over filepath.
		assertEquals(owned.getPicture(), catalogue.getPicture());

		VipCard card = new VipCard();
		card.setFilepath("vip/3.png");
		assertEquals(Constant.IMAGE_URL + "vip/3.png", card.getPicture());
	}
}
