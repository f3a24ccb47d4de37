/*
 * Exercises the statistics screen reached from the menu. It starts empty with its empty view
 * showing, and the list title offers sample results behind a confirm dialog. Rows colour their
 * result text by outcome, and a long press deletes a row and names its date-time in a toast. The
 * list is read through its adapter, both for counts and for building row views.
 */
package kr.co.talremex.caromscoreboard;

import static kr.co.talremex.caromscoreboard.Screens.click;
import static kr.co.talremex.caromscoreboard.Screens.dialogClick;
import static kr.co.talremex.caromscoreboard.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.talremex.caromscoreboard.activity.statistic.StatisticActivity;
import kr.co.talremex.caromscoreboard.database.adapter.AdapterStatisticList;

@RunWith(RobolectricTestRunner.class)
public class StatisticActivityTest {

	private static int resultColor(ListView list, int position) {
		// Builds a fresh row view for the position with no view to reuse, then reads the result
		// text colour from it.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.tvStatisticListGameResult)).getCurrentTextColor();
	}

	@Test
	public void samplesListedInResultColoursAndLongPressDeletes() throws Exception {
		StatisticActivity screen = Screens.fromMenu(R.id.ibMenuStatistic, StatisticActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.lvStatisticSelect);
		assertTrue(((LinearLayout) screen.findViewById(R.id.llAdStatistic)).getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lvStatisticSelectListEmpty).getVisibility());

		click(screen, R.id.llStatisticListTitle);
		dialogClick(R.id.btDialogConfirmNo);
		assertEquals(0, list.getAdapter().getCount());

		click(screen, R.id.llStatisticListTitle);
		dialogClick(R.id.btDialogConfirmYes);
		// Yes adds three sample results and makes the list visible, and rows 0 and 2 carry
		// different result colours.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(Color.parseColor("#ffbbbbbb"), resultColor(list, 0));
		assertEquals(Color.parseColor("#ffee5555"), resultColor(list, 2));

		// Long-pressing row 0 deletes it, and the toast names that row's date-time.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals("2014.04.24. 16:07 : 경기결과가 삭제 되었습니다", toast());
		// The deletion moves the sample played against 이십오 to the top and leaves two rows.
		assertEquals("이십오", ((AdapterStatisticList) list.getAdapter()).getArrayList().get(0).player);
		assertEquals(2, list.getAdapter().getCount());
	}
}
