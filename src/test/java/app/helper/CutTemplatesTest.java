/*
 * Loads the cutting templates from the app's assets for every preset puzzle size, in both variants
 * 1440 and 1800, and checks that each is complete. The piece list must hold one entry per piece in
 * row-major order, and the piece rectangles' areas must add up to the picture rectangle's area.
 * The matching atlas image is then split into its named parts, and the last piece is drawn from
 * them, which must leave opaque pixels at two opposite corners. Native graphics mode makes
 * decoding and drawing produce real pixels.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.minovex.game.mobile.func.game.bean.JPPieceSize;
import com.minovex.game.mobile.func.game.bean.JPPuzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.util.HashMap;

import app.difficulty.PuzzleSize;
import app.jigsaw.game.PieceRenderer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CutTemplatesTest {
    /** Every size the dialog offers has a template per variant whose pieces tile the picture row by row. */
    @Test
    public void everySizeHasTemplatesThatTileThePicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (PuzzleSize size : PuzzleSize.createPresets()) {
            for (int variant : new int[]{1440, 1800}) {
                JPPuzzle puzzle = AppUtils.loadJigsawPuzzle(context, size.columns, size.rows, variant);
                assertNotNull(size.pieces + "-" + variant, puzzle);
                assertEquals(size.pieces, puzzle.sourceSizeList.size());
                long area = 0;
                for (int i = 0; i < size.pieces; i++) {
                    JPPieceSize piece = puzzle.sourceSizeList.get(i);
                    // Row-major order: with 8 columns, the piece at xIndex 3, yIndex 2 must sit at
                    // position 2 × 8 + 3 = 19.
                    assertEquals(i, piece.yIndex * size.columns + piece.xIndex);
                    // Summed as long so that large piece counts and sizes cannot overflow int.
                    area += (long) piece.w * piece.h;
                }
                assertEquals((long) puzzle.largeSourceRect.w * puzzle.largeSourceRect.h, area);
                try (InputStream in = context.getAssets().open(AppUtils.getSplitAtlasFileName(size.columns, size.rows, variant))) {
                    HashMap<String, Bitmap> parts = AppUtils.splitBitmapByRects(BitmapFactory.decodeStream(in), puzzle.splitComponentRectList);
                    // The outline parts cover the whole piece, so cutting keeps every pixel.
                    JPPieceSize last = puzzle.sourceSizeList.get(size.pieces - 1);
                    // By the row-major check above, the last piece is the one at the highest
                    // xIndex and yIndex.
                    Bitmap cut = Bitmap.createBitmap(last.w, last.h, Bitmap.Config.ARGB_8888);
                    PieceRenderer.drawPiece(new Canvas(cut), parts, puzzle.pieceCutItemList.get(size.pieces - 1));
                    // Alpha 255 at both the top left and the bottom right pixel shows that the
                    // drawn parts reach both corners of the piece.
                    assertEquals(255, Color.alpha(cut.getPixel(0, 0)));
                    assertEquals(255, Color.alpha(cut.getPixel(last.w - 1, last.h - 1)));
                }
            }
        }
    }
}
