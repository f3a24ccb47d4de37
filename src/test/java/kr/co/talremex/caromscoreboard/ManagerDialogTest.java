/*
 * Checks the two kinds of ManagerDialog chosen by the first constructor argument. 10 builds a
 * confirm dialog with a title, content, and Yes and No buttons, while 20 builds a dialog with a
 * single OK button. The clicked list records listener names in click order, so each assertion
 * shows which listener each button received.
 */
package kr.co.talremex.caromscoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kr.co.talremex.caromscoreboard.manager.ManagerDialog;

@RunWith(RobolectricTestRunner.class)
public class ManagerDialogTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> clicked = new ArrayList<>();

	private View.OnClickListener listener(String name) {
		return v -> clicked.add(name);
	}

	private static String text(ManagerDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void confirmDialogHasTitleContentAndYesNoListeners() {
		// Yes receives the first listener and No the second.
		ManagerDialog dialog = new ManagerDialog(10, activity, "제목", "내용", listener("yes"), listener("no"));
		dialog.show();
		assertEquals("제목", text(dialog, R.id.tvDialogConfirmTitle));
		assertEquals("내용", text(dialog, R.id.tvDialogConfirmContent));
		dialog.findViewById(R.id.btDialogConfirmYes).performClick();
		dialog.findViewById(R.id.btDialogConfirmNo).performClick();
		assertEquals(List.of("yes", "no"), clicked);

		// When only one listener is given, No gets none, and the view lookup works here without
		// calling show().
		ManagerDialog yesOnly = new ManagerDialog(10, activity, "제목", "내용", listener("yes"));
		assertFalse(yesOnly.findViewById(R.id.btDialogConfirmNo).hasOnClickListeners());
	}

	@Test
	public void okDialogHasOneButton() {
		ManagerDialog dialog = new ManagerDialog(20, activity, "알림", "확인하세요", listener("ok"));
		dialog.show();
		assertEquals("알림", text(dialog, R.id.tvDialogOkTitle));
		assertEquals("확인하세요", text(dialog, R.id.tvDialogOkContent));
		// The OK layout has no No button at all, so this lookup returns null.
		assertNull(dialog.findViewById(R.id.btDialogConfirmNo));
		dialog.findViewById(R.id.btDialogOk).performClick();
		// Given two listeners, the OK button still fires the first one, ok2.
		new ManagerDialog(20, activity, "알림", "확인하세요", listener("ok2"), listener("no")).findViewById(R.id.btDialogOk).performClick();
		assertEquals(List.of("ok", "ok2"), clicked);
	}
}
