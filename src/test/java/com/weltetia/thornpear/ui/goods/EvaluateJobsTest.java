/*
 * Checks the review screen, AddEvaluateActivity, for the goods of a received order: picking stars,
 * adding and removing pictures, and posting the review to the server. It reuses the list, row,
 * footer and describe helpers of OrderJobsTest to reach order 3 in the all-orders list and to
 * watch its state change. Pictures are real PNG temp files, so the uploaded copy can be compared
 * byte for byte with its source.
 */
package com.weltetia.thornpear.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.weltetia.thornpear.AppTestCase;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.OrderChildEntity;
import com.weltetia.thornpear.model.request.AddEvaluateRequest;
import com.weltetia.thornpear.model.request.EvaluateImageReq;
import com.weltetia.thornpear.ui.goods.adapter.EvaluateAdapter;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.weltetia.thornpear.ui.goods.OrderJobsTest.describe;
import static com.weltetia.thornpear.ui.goods.OrderJobsTest.footer;
import static com.weltetia.thornpear.ui.goods.OrderJobsTest.list;
import static com.weltetia.thornpear.ui.goods.OrderJobsTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Review the goods of a received order, with pictures.
 */
public class EvaluateJobsTest extends AppTestCase {

    @Test
    public void confirmReceiptThenReviewWithPictures() throws Exception {
        login("13800000000", "123456");
        RecyclerView orders = list(start(AllOrderActivity.class), 0);
        // Footer button three of order 3 confirms receipt. The order then shows 待评价, and the
        // review screen is started from the recorded intent.
        footer(orders, 3).findViewById(R.id.tv_three).performClick();
        waitUntil(() -> describe(orders, 3).startsWith("待评价"));
        AddEvaluateActivity review = start(AddEvaluateActivity.class, nextStarted());
        RecyclerView cells = review.mRvEvaluate;
        List<MultiItemEntity> data = ((EvaluateAdapter) cells.getAdapter()).getData();

        // a star picked first stays picked while pictures are added; the add cell opens the gallery,
        // which hands back two pictures
        ((ViewGroup) row(cells, 0).findViewById(R.id.comment_star)).getChildAt(1).performClick();
        // Child 1 of the star group gives two stars, which the posted comment records as star 2.
        // Cell 1 is the add-picture cell that opens the gallery.
        row(cells, 1).performClick();
        Intent gallery = nextStarted();
        File first = picture("red", 0xCC3333), second = picture("blue", 0x3366CC);
        List<LocalMedia> picked = new ArrayList<>();
        for (File f : new File[]{first, second}) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setMimeType("image/png");
            picked.add(m);
        }
        // The gallery's answer is fed back in PictureSelector's own result format, as two PNG
        // media entries.
        shadowOf(review).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Four cells: the goods row, two pictures and the add cell.
        waitUntil(() -> data.size() == 4);

        // the newest cell comes first; tapping it offers 删除
        row(cells, 1).performClick();
        ViewGroup popup = (ViewGroup) shadowOf(app()).getLatestPopupWindow().getContentView();
        // Option 0 of the popup deletes the newest picture, leaving the first at index 1. Its pics
        // value is the URL it was uploaded to, and fetching that URL returns the first file's
        // exact bytes.
        popup.getChildAt(0).performClick();
        assertEquals(3, data.size());
        String kept = ((EvaluateImageReq) data.get(1)).getPics();
        try (InputStream in = new URL(kept).openStream()) {
            assertArrayEquals(Files.readAllBytes(first.toPath()), readAll(in));
        }

        ((EditText) row(cells, 0).findViewById(R.id.et_goods_evaluate)).setText("很甜，包装完好");
        click(review, R.id.tv_commit_evaluate);
        waitUntil(review::isFinishing);
        assertEquals("评价成功", lastToast());
        String comments = post("/api/comment/pageList", "goodsId=4");
        // The comment for goods 4 holds the typed text, two stars and the kept picture's URL.
        assertTrue(comments, comments.contains("\"content\":\"很甜，包装完好\",\"star\":2,\"pics\":\"" + kept + "\""));
        // the order list hears of it
        waitUntil(() -> describe(orders, 3).startsWith("已评价"));
    }

    @Test
    public void aRowBoundAgainToOtherGoodsWritesOnlyTheirReview() {
        login("13800000000", "123456");
        // Two goods of order 4, ids 1 and 2, give data of goods 1's row at 0, an add cell at 1 and
        // goods 2's row at 2.
        ArrayList<OrderChildEntity> goods = new ArrayList<>();
        for (int id : new int[]{1, 2}) {
            OrderChildEntity g = new OrderChildEntity();
            g.setId(id);
            g.setOrderId(4);
            goods.add(g);
        }
        AddEvaluateActivity review = start(AddEvaluateActivity.class,
                new Intent(app(), AddEvaluateActivity.class).putParcelableArrayListExtra("orderInfo", goods));
        EvaluateAdapter adapter = (EvaluateAdapter) review.mRvEvaluate.getAdapter();
        // the first goods' row, recycled for the second goods (whose header follows the add cell)
        BaseViewHolder holder = (BaseViewHolder) review.mRvEvaluate.getChildViewHolder(row(review.mRvEvaluate, 0));
        // Rebinding goods 1's holder to position 2, as recycling would, means text typed
        // afterwards lands only in item 2, and item 0's content stays null.
        adapter.onBindViewHolder(holder, 2);
        ((EditText) holder.itemView.findViewById(R.id.et_goods_evaluate)).setText("第二件");
        assertNull(((AddEvaluateRequest) adapter.getData().get(0)).getContent());
        assertEquals("第二件", ((AddEvaluateRequest) adapter.getData().get(2)).getContent());
    }

    private static File picture(String name, int rgb) throws Exception {
        // Fills a 16×16 image with one colour and writes it as PNG to a temp file that is removed
        // when the JVM exits.
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
        }
        File f = File.createTempFile(name, ".png");
        f.deleteOnExit();
        ImageIO.write(img, "png", f);
        return f;
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        // Copies the stream in 4 KB chunks until read signals end of stream.
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }
}
