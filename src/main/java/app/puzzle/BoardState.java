package app.puzzle;

import com.minovex.game.mobile.func.game.bean.JPGameContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.jigsaw.game.JigsawPieceView;

/**
 * The state of one board that is saved and restored (see JPGameContent). A piece's key is
 * column * columns + row; every member of a group maps to the same set in groups. solidPieces is
 * the tray, movablePieces the border pieces in it.
 */
public class BoardState {
    public int columns;
    public int rows;
    public HashMap<Integer, HashSet<Integer>> groups = new HashMap<>();
    public ArrayList<JigsawPieceView> pieces = new ArrayList<>();
    public ArrayList<JigsawPieceView> solidPieces = new ArrayList<>();
    public ArrayList<JigsawPieceView> movablePieces = new ArrayList<>();
    public Set<Integer> solvedIndexes = new HashSet<>();
    /** Saved tray order by key; the board layout step sorts solidPieces by it on resume. */
    public List<Integer> trayOrder = new ArrayList<>();
    public float scale;
    public boolean rotationEnabled;
    public boolean showHints;
    public boolean completed;
    public boolean completionChecked;
    public String picId;
    public int sessionCount;
    public long lastSessionId;
    public long lastTickMillis;
    public long playTimeMillis;
    /** Screen width the piece positions were saved at. */
    public int referenceWidth;

    public void restore(JPGameContent content) {
        columns = content.columns;
        rows = content.rows;
        rotationEnabled = content.rotationEnabled;
        showHints = content.showHints;
        completed = content.completed;
        completionChecked = content.completionChecked;
        sessionCount = content.sessionCount;
        lastSessionId = content.lastSessionId;
        playTimeMillis = content.playTimeMillis;
        referenceWidth = content.referenceWidth;
        solvedIndexes.clear();
        solvedIndexes.addAll(content.solvedIndexes);
        trayOrder = new ArrayList<>(content.trayOrder);
        groups.clear();
        for (List<Integer> members : content.groups) {
            HashSet<Integer> group = new HashSet<>(members);
            for (Integer key : members) {
                groups.put(key, group);
            }
        }
        for (int key = 0; key < columns * rows; key++) {
            if (!groups.containsKey(key)) {
                HashSet<Integer> single = new HashSet<>();
                single.add(key);
                groups.put(key, single);
            }
        }
    }
}
