/*
 * Checks the app's compiled resources under Robolectric: each field of the app and library R
 * classes must map back to its own package, type and entry name, chosen values must read back as
 * expected, and each dialog and splash layout must inflate with its named views and texts. All
 * three tests share one Resources instance, and the private helpers inflate a layout while
 * asserting views exist, then read or compare a TextView's text.
 */
package com.GarvaVex.BubblePopGeographyFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Taken from the Robolectric application, so ids from both R classes resolve against the same
     * resource table.
     */
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyFieldOfBothRClassesNamesItsOwnResource() throws Exception {
        int checked = 0;
        for (Class<?> r : new Class<?>[] {R.class, com.GarvaVex.BubblePopGeographyLibrary.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    // Fields are read as static ints with getInt(null); a field of any other type
                    // would throw and fail the test.
                    int id = field.getInt(null);
                    String where = r.getName() + "." + type.getSimpleName() + "." + field.getName();
                    // Library ids must also report the app's package name, since both R classes
                    // are checked against the same string.
                    assertEquals(where, "com.GarvaVex.BubblePopGeographyFree", resources.getResourcePackageName(id));
                    assertEquals(where, type.getSimpleName(), resources.getResourceTypeName(id));
                    assertEquals(where, field.getName(), resources.getResourceEntryName(id));
                    checked++;
                }
            }
        }
        // The exact total catches any resource added to or removed from either R class, so this
        // number must change with them.
        assertEquals(394 + 315, checked);
    }

    @Test
    public void valuesReadBackAndUnknownNamesAreNotFound() {
        assertEquals("Bubble Pop Geography Free", resources.getString(R.string.app_name));
        assertEquals("", resources.getString(R.string.nook_ean));
        String[] states = resources.getStringArray(R.array.game_states);
        assertEquals(50, states.length);
        assertEquals(50, resources.getStringArray(R.array.game_stateSymbols).length);
        assertEquals("Alaska", states[1]);
        assertEquals(18, resources.getStringArray(R.array.game_games).length);
        assertTrue(resources.getBoolean(R.bool.application_free_item));
        assertFalse(resources.getBoolean(R.bool.application_amazon));
        // getIdentifier returns 0 rather than throwing for a name with no resource.
        assertEquals(0, resources.getIdentifier("no_such_name", "string", "com.GarvaVex.BubblePopGeographyFree"));
        // The id right after loading_message must name no string, so a string placed after it in
        // id order would make this fail.
        assertThrows(Resources.NotFoundException.class, () -> resources.getString(R.string.loading_message + 1));
    }

    @Test
    public void eachLayoutInflatesWithItsViewsAndTexts() {
        View bonus = inflate(R.layout.bonus, R.id.bonus_layout, R.id.BonusImageView01, R.id.ScrollViewBonus);
        assertText(bonus, R.id.bonus_title_text, R.string.dialog_bonus_title);
        assertText(bonus, R.id.bonus_body_text, R.string.dialog_bonus);
        assertText(bonus, R.id.BonusButton01, android.R.string.ok);

        // Rate button labels are checked as literal text, while the title and body only need to be
        // non-empty.
        View rate = inflate(R.layout.rate, R.id.rate_layout);
        assertEquals("Rate now", text(rate, R.id.RateButton01));
        assertEquals("Later", text(rate, R.id.RateButton02));
        assertEquals("Never", text(rate, R.id.RateButton03));
        assertFalse(text(rate, R.id.rate_title_text).isEmpty());
        assertFalse(text(rate, R.id.rate_body_text).isEmpty());

        View splash = inflate(R.layout.splash, R.id.frameLayout1, R.id.imageView1, R.id.relativeLayout1, R.id.progressBar1);
        assertText(splash, R.id.textView1, R.string.loading_message);

        View tips = inflate(R.layout.tips, R.id.tips_layout, R.id.ImageView01, R.id.ScrollViewTips);
        assertText(tips, R.id.title_text, R.string.dialog_tips_title);
        assertText(tips, R.id.body_text, R.string.dialog_tips);
        assertText(tips, R.id.Button01, android.R.string.ok);

        View upgrade = inflate(R.layout.upgrade, R.id.root, R.id.ImagePlane, R.id.imageButton01, R.id.ScrollView01);
        assertText(upgrade, R.id.upgrade_title_text, R.string.dialog_upgrade_title);
        assertText(upgrade, R.id.upgrade_text, R.string.dialog_upgrade);
    }

    /**
     * Inflates with no parent, then fails naming the first listed id whose view is missing, so
     * callers pass every view the layout must contain.
     */
    private View inflate(int layout, int... ids) {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
        for (int id : ids) {
            assertTrue(resources.getResourceEntryName(id), root.findViewById(id) != null);
        }
        return root;
    }

    private String text(View root, int id) {
        // Casts to TextView, which buttons extend; a missing id gives a NullPointerException
        // rather than an assertion message.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Compares against the resolved string resource, so changing a string's value does not break
     * this check.
     */
    private void assertText(View root, int id, int string) {
        assertEquals(resources.getString(string), text(root, id));
    }
}
