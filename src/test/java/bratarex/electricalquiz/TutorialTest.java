package bratarex.electricalquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class TutorialTest extends ScreenTest {

	/** Opens the tutorial list as the section menu does (no extras) and taps the row. */
	private static TutorialMaster open(int row) {
		TutorialActivity list = start(TutorialActivity.class);
		shadowOf((ListView) list.findViewById(R.id.lvCustomList)).performItemClick(row);
		return follow(list, TutorialMaster.class);
	}

	private static String column(TutorialMaster tutorial, int id) {
		LinearLayout column = tutorial.findViewById(id);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < column.getChildCount(); i++) {
			View v = column.getChildAt(i);
			s.append(v instanceof TextView ? ((TextView) v).getText().toString().trim() : "[image]").append('|');
		}
		return s.toString();
	}

	@Test
	public void aTutorialOpensFromTheListAndTurnsItsPages() {
		TutorialMaster tutorial = open(0);
		assertEquals("Ohm's Law", text(tutorial, R.id.label));
		assertEquals("Ohm's Law|The current through a conductor is proportional to the voltage across it, provided its temperature stays constant.|",
				column(tutorial, R.id.linearScroll1));
		assertEquals("V = I x R|[image]|V is in volts, I in amperes and R in ohms.|", column(tutorial, R.id.linearScroll2));

		click(tutorial, R.id.nextBtn);
		assertEquals("Power in a Resistor|P = V x I = I^2 x R = V^2 / R|", column(tutorial, R.id.linearScroll1));
		assertTrue(column(tutorial, R.id.linearScroll2).startsWith("Example: a 230 V heater"));

		click(tutorial, R.id.mainhome);
		assertEquals(HomeActivity.class.getName(), sent(tutorial).getComponent().getClassName());
		click(tutorial, R.id.mainlist);
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void arrowsHideAtTheFirstAndLastPagesOnly() {
		TutorialMaster tutorial = open(2); // Transformers, 3 pages
		View prev = tutorial.findViewById(R.id.prevBtn), next = tutorial.findViewById(R.id.nextBtn);
		String[] firstEntry = { "Transformers", "Turns Ratio", "Losses and Efficiency" };
		int[][] steps = { { R.id.prevBtn, 0 }, { R.id.nextBtn, 1 }, { R.id.nextBtn, 2 }, { R.id.nextBtn, 2 },
				{ R.id.prevBtn, 1 }, { R.id.prevBtn, 0 } };
		for (int[] step : steps) {
			click(tutorial, step[0]);
			int page = step[1];
			assertEquals("page " + page, page == 0 ? View.INVISIBLE : View.VISIBLE, prev.getVisibility());
			assertEquals("page " + page, page == 2 ? View.INVISIBLE : View.VISIBLE, next.getVisibility());
			assertTrue(column(tutorial, R.id.linearScroll1).startsWith(firstEntry[page] + "|"));
		}
	}

	@Test
	public void entriesAreStyledByTypeAndTheUpgradeRowOpensBilling() {
		TutorialMaster tutorial = open(0);
		LinearLayout left = tutorial.findViewById(R.id.linearScroll1), right = tutorial.findViewById(R.id.linearScroll2);
		TextView heading = (TextView) left.getChildAt(0), body = (TextView) left.getChildAt(1);
		assertEquals(Color.rgb(0, 0, 91), heading.getCurrentTextColor());
		assertEquals(Typeface.BOLD, heading.getTypeface().getStyle());
		assertEquals(Color.rgb(0, 54, 108), body.getCurrentTextColor());
		assertTrue(body.getText().toString().startsWith("      The current"));
		TextView equation = (TextView) right.getChildAt(0);
		assertEquals(Color.rgb(255, 0, 255), equation.getCurrentTextColor());
		assertEquals(Typeface.ITALIC, equation.getTypeface().getStyle());
		assertEquals(R.drawable.diagram_circuit, shadowOf(((ImageView) right.getChildAt(1)).getDrawable()).getCreatedFromResId());

		click(tutorial, R.id.nextBtn);
		int[] colours = { Color.rgb(215, 5, 5), Color.rgb(255, 0, 255), Color.rgb(85, 85, 85), Color.rgb(87, 0, 174),
				Color.rgb(17, 122, 153) };
		for (int i = 0; i < colours.length; i++) {
			LinearLayout column = i < 2 ? left : right;
			assertEquals(colours[i], ((TextView) column.getChildAt(i < 2 ? i : i - 2)).getCurrentTextColor());
		}

		TutorialActivity list = start(TutorialActivity.class);
		shadowOf((ListView) list.findViewById(R.id.lvCustomList)).performItemClick(3);
		assertNotNull(follow(list, InAppBillingActivity.class));
	}
}
