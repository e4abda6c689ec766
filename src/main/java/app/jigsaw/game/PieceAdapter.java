/*
 * Feeds draggable puzzle pieces to a RecyclerView tray from one of two lists. useSecondList picks
 * which list the tray shows. In the other mode the second list mirrors only pieces whose moved
 * flag is set, and insert and remove keep both lists in step. Each row is a cellSize square
 * holding the piece image, which is sized by its grid dimensions over scale and shifted by its
 * drag offset.
 */
package app.jigsaw.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oakever.pad.jigsaw.R;

import java.util.List;

public class PieceAdapter extends RecyclerView.Adapter {

    public List<JigsawPieceView> pieces, alternatePieces;
    public LinearLayoutManager layoutManager;
    /**
     * Divisor for every size and margin in binding, so it must be nonzero before any row binds.
     */
    public int scale;
    public int cellSize;
    public boolean useSecondList = false;
    public PuzzleGameFragment container;
    public boolean animating = false;
    public PieceAdapter(int cellSize, List<JigsawPieceView> pieces, List<JigsawPieceView> alternatePieces, LinearLayoutManager layoutManager, PuzzleGameFragment container) {
        this.cellSize = cellSize;
        this.pieces = pieces;
        this.alternatePieces = alternatePieces;
        this.layoutManager = layoutManager;
        this.container = container;
    }

    /**
     * The position is clamped to at least 0. In first-list mode it is also clamped to the list
     * size, and the second list gets its own clamp because it can be shorter.
     */
    public void insertPiece(JigsawPieceView jigsawPieceView, int i) {
        if (i < 0) {
            i = 0;
        }
        jigsawPieceView.selected = false;
        if (!useSecondList) {
            i = Math.min(i, pieces.size());
            pieces.add(i, jigsawPieceView);
            if (jigsawPieceView.moved) {//  如果移动过，也插入备份列表
                alternatePieces.add(Math.min(i, alternatePieces.size()), jigsawPieceView);
            }
        } else {
            alternatePieces.add(i, jigsawPieceView);
            pieces.add(i, jigsawPieceView);
        }
        // Scrolling to the inserted position, when it equals the first visible one, keeps the new
        // piece on screen instead of just above the visible range.
        notifyItemInserted(i);
        if (i == layoutManager.findFirstVisibleItemPosition()) {
            layoutManager.scrollToPosition(i);
        }
    }

    /**
     * In first-list mode the second list loses the piece only if its moved flag is set; in
     * second-list mode both lists always lose it. notifyDataSetChanged rebinds every row because
     * the positions shift. The method is synchronized on the adapter, so two removals cannot
     * interleave.
     */
    public synchronized void removePiece(int i, JigsawPieceView jigsawPieceView) {
        jigsawPieceView.selected = true;
        if (!useSecondList) {
            if (i >= pieces.size()) {//  是最后一个
                pieces.remove(jigsawPieceView);
                if (jigsawPieceView.moved) {
                    alternatePieces.remove(jigsawPieceView);
                }
                notifyDataSetChanged();
            } else {
                if (jigsawPieceView.moved) {
                    alternatePieces.remove(jigsawPieceView);
                }
                pieces.remove(jigsawPieceView);
                notifyDataSetChanged();
            }

        } else {
            pieces.remove(jigsawPieceView);
            alternatePieces.remove(jigsawPieceView);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return (useSecondList ? alternatePieces : pieces).size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PieceViewHolder pieceViewHolder = (PieceViewHolder) holder;
        JigsawPieceView jigsawPieceView = (useSecondList ? alternatePieces : pieces).get(position);
        pieceViewHolder.image.setImageBitmap(jigsawPieceView.pieceBitmap);
        // 设置布局参数
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pieceViewHolder.image.getLayoutParams();
        // The vertical offset is counted in half cells and divided by scale: cellSize 200,
        // dragOffsetY 0.4 and scale 2 give a 20px top margin. A negative offset puts the same
        // amount into the bottom margin.
        if (jigsawPieceView.dragOffsetY >= 0) {
            layoutParams.topMargin = (int) (cellSize * jigsawPieceView.dragOffsetY * 0.5f / scale);
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomMargin = -(int) (cellSize * jigsawPieceView.dragOffsetY * 0.5f / scale);
            layoutParams.topMargin = 0;
        }
        // Horizontal offsets within ±0.1 count as centered and clear both margins.
        if (jigsawPieceView.dragOffsetX > 0.1) {
            layoutParams.leftMargin = (int) (cellSize * jigsawPieceView.dragOffsetX * 0.5f / scale);
            layoutParams.rightMargin = 0;
        } else if (jigsawPieceView.dragOffsetX < (-0.1)) {
            layoutParams.rightMargin = -(int) (cellSize * jigsawPieceView.dragOffsetX * 0.5f / scale);
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
        }
        // Height is gridY scaled by cellSize/scale, and width keeps the gridX:gridY ratio, both
        // with integer division: cellSize 200, gridY 300 and scale 400 give height 150, and gridX
        // 240 then gives width 120.
        layoutParams.height = cellSize * jigsawPieceView.gridY / scale;
        layoutParams.width = layoutParams.height * jigsawPieceView.gridX / jigsawPieceView.gridY;
        pieceViewHolder.image.setLayoutParams(layoutParams);
        pieceViewHolder.frame.setRotation(jigsawPieceView.rotation);
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) pieceViewHolder.frame.getLayoutParams();
        frameLayoutParams.width = cellSize;
        frameLayoutParams.height = cellSize;
        pieceViewHolder.frame.setLayoutParams(frameLayoutParams);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_piece_item_align_center, parent, false);
        PieceViewHolder holder = new PieceViewHolder(inflate);
        return holder;
    }

    public static class PieceViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public FrameLayout frame;

        public PieceViewHolder(@NonNull View inflate) {
            super(inflate);
            image = inflate.findViewById(R.id.img_piece);
            frame = inflate.findViewById(R.id.fl_piece_item);
        }
    }
}
