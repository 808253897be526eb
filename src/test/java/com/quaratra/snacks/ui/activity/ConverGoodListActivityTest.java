/*
 * Drives the subsidy goods list from its launch through the Mine banner intent to one goods'
 * subsidy detail page. The test waits for the first class's goods, then taps another class, then
 * one of its subclasses, then a goods. Each step checks the screen text, so the expected strings
 * follow the seeded server data and its order on screen.
 */
package com.quaratra.snacks.ui.activity;

import com.quaratra.snacks.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class ConverGoodListActivityTest extends SubsidyTest {

    @Test
    public void browsesSubsidyGoodsByClassAndOpensOne() throws Exception {
        IntentUtils.IntentToConverList(RuntimeEnvironment.getApplication()); // Mine banner to_type "8"
        ConverGoodListActivity a = started(ConverGoodListActivity.class);
        pass(600);
        waitFor(() -> screen(a).contains("零食大礼包\n¥99.00")); // the first class's goods, loaded after its subclasses
        String s = screen(a);
        // The newline-joined text fixes the order: the title, the three class labels, then the
        // first class's goods.
        assertTrue(s, s.contains("补贴好物\n家居百货\n零食礼盒\n饮品专区\n零食大礼包\n¥99.00\n坚果礼盒"));
        tap(a, "家居百货");
        waitFor(() -> screen(a).contains("不粘炒锅\n¥89.00")); // its goods, loaded after its subclasses
        s = screen(a);
        assertTrue(s, s.contains("厨房用品\n清洁日用\n不粘炒锅\n¥89.00") && !s.contains("零食大礼包"));
        tap(a, "清洁日用");
        tap(a, "洗衣凝珠 52颗");
        ConvertGoodsDetailActivity d = started(ConvertGoodsDetailActivity.class);
        settle();
        assertTrue(screen(d).contains("补贴商品详情\n¥39.90\n洗衣凝珠 52颗\n补贴兑换\n立即兑换"));
    }
}
