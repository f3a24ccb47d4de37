/*
 * Tests the player-setting screen reached from the menu's player button. Four edit fields and an
 * add button create or update entries. The first entry becomes my info and later ones become
 * opponents, and a name already on a list updates that entry instead of adding one. Two lists show
 * my info and opponents, each with an empty view. Tapping a row loads it into the fields,
 * long-pressing deletes it, and the title offers sample players behind a confirm dialog. The
 * helpers read the lists through their adapters' backing ArrayLists.
 */
package kr.co.talremex.caromscoreboard;

import static kr.co.talremex.caromscoreboard.Screens.click;
import static kr.co.talremex.caromscoreboard.Screens.dialogClick;
import static kr.co.talremex.caromscoreboard.Screens.text;
import static kr.co.talremex.caromscoreboard.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import kr.co.talremex.caromscoreboard.activity.player.PlayerEditActivity;
import kr.co.talremex.caromscoreboard.database.adapter.AdapterMyInfoAdd;
import kr.co.talremex.caromscoreboard.database.adapter.AdapterPlayerInfoAdd;
import kr.co.talremex.caromscoreboard.database.table.TableMyInfo;
import kr.co.talremex.caromscoreboard.database.table.TablePlayerInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayerEditActivityTest {
	private PlayerEditActivity screen;

	@Before
	public void open() throws Exception {
		screen = Screens.fromMenu(R.id.ibMenuSetPlayer, PlayerEditActivity.class);
	}

	private void add(String name, String handicap, String phone, String email) {
		// Field ids and values are paired by index, so the two arrays must stay in the same order.
		int[] ids = { R.id.etPlayerEditName, R.id.etPlayerEditHandicap, R.id.etPlayerEditPhone, R.id.etPlayerEditEmail };
		String[] values = { name, handicap, phone, email };
		for (int i = 0; i < ids.length; i++) {
			((EditText) screen.findViewById(ids[i])).setText(values[i]);
		}
		// One click on the add button submits all four fields together.
		click(screen, R.id.btPlayerEditAdd);
	}

	private ListView list(int id) {
		return (ListView) screen.findViewById(id);
	}

	private ArrayList<TableMyInfo> mine() {
		return ((AdapterMyInfoAdd) list(R.id.lvPlayerEditMyList).getAdapter()).getArrayList();
	}

	private ArrayList<TablePlayerInfo> players() {
		return ((AdapterPlayerInfoAdd) list(R.id.lvPlayerEditList).getAdapter()).getArrayList();
	}

	@Test
	public void firstEntryIsMyInfoLaterOnesAreOpponentsAndSameNameEdits() {
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lvPlayerEditMyListEmpty).getVisibility());

		add("나", "25", "", "");
		assertEquals("내 정보가 추가 되었습니다", toast());
		assertEquals("나", mine().get(0).userName);
		// The fields are cleared after a successful add.
		assertEquals("", text(screen, R.id.etPlayerEditName));
		assertEquals(View.GONE, screen.findViewById(R.id.lvPlayerEditMyListEmpty).getVisibility());

		// Spaces around the name are trimmed before saving, so the list shows 상대. Because my info
		// already exists, this entry goes to the opponent list.
		add(" 상대 ", "20", "", "a@mail.example");
		assertEquals("<상대 >님 (20점)이 추가 되었습니다", toast());
		assertEquals(1, mine().size());
		assertEquals("상대", players().get(0).userName);

		// The same name again updates the existing opponent's handicap to 22 instead of adding a
		// second row.
		add("상대", "22", "", "");
		assertEquals("<상대 >님 (22점)의 정보가 수정 되었습니다", toast());
		assertEquals(1, players().size());
		assertEquals("22", players().get(0).handicap);

		// A name equal to my info's updates my info, so that list stays at one row.
		add("나", "30", "", "");
		assertEquals("내 정보가 수정 되었습니다", toast());
		assertEquals(1, mine().size());
		assertEquals("30", mine().get(0).handicap);
	}

	@Test
	public void nameAndHandicapAreRequired() {
		// An empty name or an empty handicap is rejected with the same toast, and nothing is
		// stored in either list.
		add("", "25", "", "");
		assertEquals("추가할 선수 정보를 확인해주세요! (이름,핸디캡 필수)", toast());
		add("나", "", "", "");
		assertEquals("추가할 선수 정보를 확인해주세요! (이름,핸디캡 필수)", toast());
		assertEquals(0, mine().size());
		assertEquals(0, players().size());
	}

	@Test
	public void tapLoadsRowAndLongPressDeletesIt() {
		add("나", "25", "", "");
		add("상대", "20", "", "b@mail.example");

		// Tapping opponent row 0 copies its name, handicap and email into the fields.
		shadowOf(list(R.id.lvPlayerEditList)).performItemClick(0);
		assertEquals("상대", text(screen, R.id.etPlayerEditName));
		assertEquals("20", text(screen, R.id.etPlayerEditHandicap));
		assertEquals("b@mail.example", text(screen, R.id.etPlayerEditEmail));

		ListView players = list(R.id.lvPlayerEditList);
		// The long-press listener is called directly for position 0, and the screen accepts a null
		// row view here.
		players.getOnItemLongClickListener().onItemLongClick(players, null, 0, 0);
		assertEquals("<상대 >님 (20점)이 삭제 되었습니다", toast());
		assertEquals(0, players().size());
		// Deleting the last opponent brings back that list's empty view.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lvPlayerEditListEmpty).getVisibility());

		ListView mine = list(R.id.lvPlayerEditMyList);
		mine.getOnItemLongClickListener().onItemLongClick(mine, null, 0, 0);
		assertEquals("내 정보가 삭제 되었습니다", toast());
		assertEquals(0, mine().size());
	}

	@Test
	public void titleYesAddsElevenSamplePlayersAndNoAddsNone() {
		// The title click asks before adding samples, and No dismisses the dialog and adds none.
		click(screen, R.id.rlPlayerEditTitle);
		assertFalse(dialogClick(R.id.btDialogConfirmNo).isShowing());
		assertEquals(0, players().size());

		click(screen, R.id.rlPlayerEditTitle);
		dialogClick(R.id.btDialogConfirmYes);
		// Yes adds eleven sample players, with 이십점 first in the list.
		assertEquals(11, players().size());
		assertEquals("이십점", players().get(0).userName);
	}
}
