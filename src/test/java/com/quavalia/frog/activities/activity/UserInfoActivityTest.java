/*
 * Starts UserInfoActivity from an Intent carrying a UserBean under "userbean", checks how the
 * screen renders that person, then taps its sign-detail button. AppDriver.next waits for the
 * screen that tap opens, which must be the registration form prefilled with the name.
 */
package com.quavalia.frog.activities.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.quavalia.frog.R;
import com.quavalia.frog.system.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.start.AppDriver;

/** A signed-up person's details, opened as Android would with the "userbean" extra. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends ActivitiesTestBase {

	@Test
	public void showsThePersonMaskedAndItsButtonOpensTheSignUpForm() {
		UserBean person = new UserBean();
		person.setName("李四");
		person.setIdcard("330102199202022345");
		person.setPhone("13700137000");
		person.setSex(1);
		person.setSize(3);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("userbean", person);
		UserInfoActivity info = (UserInfoActivity) AppDriver.start(intent);

		assertEquals("李四", text(info, R.id.username_txt));
		// The ID card keeps its first six and last four characters with eight stars between, so
		// 330102199202022345 becomes 330102********2345; the phone keeps three and four, so
		// 13700137000 becomes 137****7000.
		assertEquals("330102********2345", text(info, R.id.usercart_txt));
		assertEquals("137****7000", text(info, R.id.userphone_txt));
		assertEquals("男", text(info, R.id.usersex_txt));
		// Sex 1 reads 男 and size 3 picks icon_size3, which is checked through the resource id the
		// avatar's drawable was created from.
		assertEquals(R.drawable.icon_size3,
				Shadows.shadowOf(((ImageView) info.findViewById(R.id.head_img)).getDrawable()).getCreatedFromResId());

		info.findViewById(R.id.sign_detail).performClick();
		RegistrationUserInfoActivity form = (RegistrationUserInfoActivity) AppDriver.next(3000);
		assertEquals("李四", ((EditText) form.findViewById(R.id.userinfo_name_edit)).getText().toString());
	}
}
