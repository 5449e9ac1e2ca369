package com.braverex.safebox.applock.patternview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.AudioManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.braverex.mobile.bms.batman.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenResources;
import unnamed.DisplayMode;
import unnamed.OnPatternListener;
import unnamed.PatternAnimationEndListener;
import unnamed.PatternAnimatorEndListener;
import unnamed.PatternCell;
import unnamed.PatternCellAnimRunnable;
import unnamed.PatternCellSizeUpdateListener;
import unnamed.PatternCellState;
import unnamed.PatternCircleAlphaListener;
import unnamed.PatternExploreHelper;
import unnamed.PatternViewStateCreator;

/**
 * A 3x3 grid of dots on which the user draws a lock pattern with one finger. Each dot the finger
 * passes over is added to the pattern (a dot skipped over on a straight line between two chosen
 * dots is added too); when the finger lifts, the listener gets the cells in the order drawn.
 * Attributes: pl_aspect (square, lock_width or lock_height), pl_regularColor, pl_errorColor,
 * pl_successColor.
 */
public class PatternView extends View {

    private static final int ASPECT_SQUARE = 0;
    private static final int ASPECT_LOCK_WIDTH = 1;
    private static final int ASPECT_LOCK_HEIGHT = 2;

    /** Share of a cell, around its centre, in which a touch selects the dot. */
    private static final float HIT_FACTOR = 0.6f;

    private final PatternCellState[][] cellStates = new PatternCellState[3][3];
    private final boolean[][] patternDrawLookup = new boolean[3][3];
    private final ArrayList<PatternCell> pattern = new ArrayList<PatternCell>(9);

    private final Paint paint = new Paint();
    private final Paint pathPaint = new Paint();
    private final Path currentPath = new Path();
    private final Interpolator interpolator = new DecelerateInterpolator();

    private final int dotSize;
    private final int dotSizeActivated;
    private final int pathWidth;
    private final int aspect;
    private final int regularColor;
    private final int errorColor;
    private final int successColor;

    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    private boolean patternInProgress;
    private float inProgressX = -1;
    private float inProgressY = -1;
    private float squareWidth;
    private float squareHeight;

    private final AudioManager audioManager;
    private final PatternExploreHelper exploreHelper;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PatternView, R.attr.patternViewStyle, 0);
        aspect = a.getInt(R.styleable.PatternView_pl_aspect, ASPECT_SQUARE);
        regularColor = a.getColor(R.styleable.PatternView_pl_regularColor, 0xFFFFFFFF);
        errorColor = a.getColor(R.styleable.PatternView_pl_errorColor, 0xFFF4511E);
        successColor = a.getColor(R.styleable.PatternView_pl_successColor, 0xFF26A69A);
        a.recycle();

        pathWidth = getResources().getDimensionPixelSize(DimenResources.pl_pattern_dot_line_width);
        dotSize = getResources().getDimensionPixelSize(DimenResources.pl_pattern_dot_size);
        dotSizeActivated = getResources().getDimensionPixelSize(DimenResources.pl_pattern_dot_size_activated);

        setClickable(true);
        pathPaint.setAntiAlias(true);
        pathPaint.setDither(true);
        pathPaint.setColor(regularColor);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(pathWidth);
        paint.setAntiAlias(true);
        paint.setDither(true);

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                PatternCellState state = new PatternCellState();
                state.row = row;
                state.column = column;
                state.circleRadius = dotSize / 2f;
                state.circleRadiusBase = dotSize / 2f;
                cellStates[row][column] = state;
            }
        }

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        exploreHelper = new PatternExploreHelper(this, this);
        ViewCompat.setAccessibilityDelegate(this, exploreHelper);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        onPatternListener = listener;
    }

    /** Empties the pattern and lets the user draw again. */
    public void clearPattern() {
        pattern.clear();
        clearPatternDrawLookup();
        displayMode = DisplayMode.Correct;
        patternInProgress = false;
        invalidate();
    }

    // Accessors for the cell animation, accessibility and state parts in the unnamed package.

    public static void animateCell(PatternView view, float startRadius, float endRadius, float durationMillis,
                                   PatternCellState state) {
        view.startRadiusAnimation(startRadius, endRadius, (long) durationMillis, state, null);
    }

    /** Diameter of a dot at rest. */
    public static int getDotSize(PatternView view) {
        return view.dotSize;
    }

    /** Diameter of a dot at the peak of its activation pulse. */
    public static int getActivatedDotSize(PatternView view) {
        return view.dotSizeActivated;
    }

    public static int getRowForY(PatternView view, float y) {
        return view.getRowHit(y);
    }

    public static int getColumnForX(PatternView view, float x) {
        return view.getColumnHit(x);
    }

    public static boolean[][] getCellSelectedGrid(PatternView view) {
        return view.patternDrawLookup;
    }

    /** Whether a pattern is being drawn, so that the cells are offered to accessibility. */
    public static boolean isAccessibilityActive(PatternView view) {
        return view.patternInProgress;
    }

    public static float getCellCenterX(PatternView view, int column) {
        return view.getCenterXForColumn(column);
    }

    public static float getCellCenterY(PatternView view, int row) {
        return view.getCenterYForRow(row);
    }

    public static float getCellWidth(PatternView view) {
        return view.squareWidth;
    }

    public static float getCellHeight(PatternView view) {
        return view.squareHeight;
    }

    /** Share of a cell that reacts to touch. */
    public static float getScale(PatternView view) {
        return HIT_FACTOR;
    }

    public static AudioManager getAudioManager(PatternView view) {
        return view.audioManager;
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        return exploreHelper.dispatchHoverEvent(event) | super.dispatchHoverEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minimumSize = dotSizeActivated * 3;
        int width = resolveMeasured(widthMeasureSpec, minimumSize);
        int height = resolveMeasured(heightMeasureSpec, minimumSize);
        switch (aspect) {
            case ASPECT_SQUARE:
                width = height = Math.min(width, height);
                break;
            case ASPECT_LOCK_WIDTH:
                height = Math.min(width, height);
                break;
            case ASPECT_LOCK_HEIGHT:
                width = Math.min(width, height);
                break;
            default:
                break;
        }
        setMeasuredDimension(width, height);
    }

    private int resolveMeasured(int measureSpec, int desired) {
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                return desired;
            case MeasureSpec.AT_MOST:
                return Math.max(specSize, desired);
            default:
                return specSize;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        squareWidth = (w - getPaddingLeft() - getPaddingRight()) / 3.0f;
        squareHeight = (h - getPaddingTop() - getPaddingBottom()) / 3.0f;
        exploreHelper.invalidateRoot();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, serializePattern(pattern), displayMode.ordinal(), inputEnabled);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        pattern.clear();
        clearPatternDrawLookup();
        String serialized = ss.serializedPattern;
        for (int i = 0; serialized != null && i < serialized.length(); i++) {
            int index = serialized.charAt(i) - '1';
            PatternCell cell = PatternCell.of(index / 3, index % 3);
            pattern.add(cell);
            patternDrawLookup[cell.row][cell.column] = true;
        }
        displayMode = DisplayMode.values()[ss.displayMode];
        inputEnabled = ss.inputEnabled;
        invalidate();
    }

    private static String serializePattern(List<PatternCell> cells) {
        StringBuilder builder = new StringBuilder();
        for (PatternCell cell : cells) {
            builder.append((char) ('1' + cell.row * 3 + cell.column));
        }
        return builder.toString();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                return true;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (patternInProgress) {
                    patternInProgress = false;
                    clearPattern();
                }
                return true;
            default:
                return false;
        }
    }

    private void handleActionDown(MotionEvent event) {
        clearPattern();
        float x = event.getX();
        float y = event.getY();
        PatternCell hitCell = detectAndAddHit(x, y);
        patternInProgress = hitCell != null;
        inProgressX = x;
        inProgressY = y;
        invalidate();
    }

    private void handleActionMove(MotionEvent event) {
        for (int i = 0; i < event.getHistorySize() + 1; i++) {
            float x = i < event.getHistorySize() ? event.getHistoricalX(i) : event.getX();
            float y = i < event.getHistorySize() ? event.getHistoricalY(i) : event.getY();
            PatternCell hitCell = detectAndAddHit(x, y);
            if (hitCell != null && pattern.size() == 1) {
                patternInProgress = true;
            }
        }
        inProgressX = event.getX();
        inProgressY = event.getY();
        invalidate();
    }

    private void handleActionUp() {
        if (!pattern.isEmpty()) {
            patternInProgress = false;
            cancelLineAnimations();
            invalidate();
            if (onPatternListener != null) {
                onPatternListener.onPatternDetected(new ArrayList<PatternCell>(pattern));
            }
        }
    }

    private void cancelLineAnimations() {
        for (PatternCellState[] row : cellStates) {
            for (PatternCellState state : row) {
                if (state.animator != null) {
                    state.animator.cancel();
                    state.translateX = Float.MIN_VALUE;
                    state.translateY = Float.MIN_VALUE;
                }
            }
        }
    }

    private PatternCell detectAndAddHit(float x, float y) {
        PatternCell cell = checkForNewHit(x, y);
        if (cell == null) {
            return null;
        }
        if (!pattern.isEmpty()) {
            // A dot lying straight between the last dot and this one is passed over: add it too.
            PatternCell lastCell = pattern.get(pattern.size() - 1);
            int dRow = cell.row - lastCell.row;
            int dColumn = cell.column - lastCell.column;
            int fillInRow = lastCell.row;
            int fillInColumn = lastCell.column;
            if (Math.abs(dRow) == 2 && Math.abs(dColumn) != 1) {
                fillInRow = lastCell.row + (dRow > 0 ? 1 : -1);
            }
            if (Math.abs(dColumn) == 2 && Math.abs(dRow) != 1) {
                fillInColumn = lastCell.column + (dColumn > 0 ? 1 : -1);
            }
            if ((fillInRow != lastCell.row || fillInColumn != lastCell.column)
                    && !patternDrawLookup[fillInRow][fillInColumn]) {
                addCellToPattern(PatternCell.of(fillInRow, fillInColumn));
            }
        }
        addCellToPattern(cell);
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        return cell;
    }

    private void addCellToPattern(PatternCell cell) {
        patternDrawLookup[cell.row][cell.column] = true;
        pattern.add(cell);
        startCellActivatedAnimation(cell);
        exploreHelper.invalidateRoot();
    }

    private void startCellActivatedAnimation(PatternCell cell) {
        PatternCellState state = cellStates[cell.row][cell.column];
        // The dot grows to its activated size, then PatternCellAnimRunnable shrinks it back.
        startRadiusAnimation(dotSize / 2f, dotSizeActivated / 2f, 96, state,
                new PatternCellAnimRunnable(this, state));
        startLineEndAnimation(state, inProgressX, inProgressY,
                getCenterXForColumn(cell.column), getCenterYForRow(cell.row));
    }

    private void startLineEndAnimation(PatternCellState state, float startX, float startY, float targetX,
                                       float targetY) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new PatternCellSizeUpdateListener(this, state, startX, targetX, startY, targetY));
        animator.addListener(new PatternAnimatorEndListener(this, state));
        animator.setInterpolator(interpolator);
        animator.setDuration(100);
        animator.start();
        state.animator = animator;
    }

    private void startRadiusAnimation(float start, float end, long duration, PatternCellState state,
                                      Runnable endRunnable) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new PatternCircleAlphaListener(this, state));
        if (endRunnable != null) {
            animator.addListener(new PatternAnimationEndListener(this, endRunnable));
        }
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.start();
    }

    private PatternCell checkForNewHit(float x, float y) {
        int rowHit = getRowHit(y);
        if (rowHit < 0) {
            return null;
        }
        int columnHit = getColumnHit(x);
        if (columnHit < 0) {
            return null;
        }
        if (patternDrawLookup[rowHit][columnHit]) {
            return null;
        }
        return PatternCell.of(rowHit, columnHit);
    }

    private int getRowHit(float y) {
        float hitSize = squareHeight * HIT_FACTOR;
        float offset = getPaddingTop() + (squareHeight - hitSize) / 2f;
        for (int i = 0; i < 3; i++) {
            float hitTop = offset + squareHeight * i;
            if (y >= hitTop && y <= hitTop + hitSize) {
                return i;
            }
        }
        return -1;
    }

    private int getColumnHit(float x) {
        float hitSize = squareWidth * HIT_FACTOR;
        float offset = getPaddingLeft() + (squareWidth - hitSize) / 2f;
        for (int i = 0; i < 3; i++) {
            float hitLeft = offset + squareWidth * i;
            if (x >= hitLeft && x <= hitLeft + hitSize) {
                return i;
            }
        }
        return -1;
    }

    private float getCenterXForColumn(int column) {
        return getPaddingLeft() + column * squareWidth + squareWidth / 2f;
    }

    private float getCenterYForRow(int row) {
        return getPaddingTop() + row * squareHeight + squareHeight / 2f;
    }

    private void clearPatternDrawLookup() {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                patternDrawLookup[i][j] = false;
            }
        }
    }

    private int getCurrentColor(boolean partOfPattern) {
        if (!partOfPattern || patternInProgress) {
            return regularColor;
        } else if (displayMode == DisplayMode.Wrong) {
            return errorColor;
        } else {
            return successColor;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pattern.size();
        currentPath.rewind();

        // The lines between the chosen dots, then the line to the finger.
        boolean anyCircles = false;
        float lastX = 0f;
        float lastY = 0f;
        for (int i = 0; i < count; i++) {
            PatternCell cell = pattern.get(i);
            PatternCellState state = cellStates[cell.row][cell.column];
            float centerX = getCenterXForColumn(cell.column);
            float centerY = getCenterYForRow(cell.row);
            if (i != 0) {
                currentPath.rewind();
                currentPath.moveTo(lastX, lastY);
                if (state.translateX != Float.MIN_VALUE && state.translateY != Float.MIN_VALUE) {
                    currentPath.lineTo(state.translateX, state.translateY);
                } else {
                    currentPath.lineTo(centerX, centerY);
                }
                pathPaint.setColor(getCurrentColor(true));
                canvas.drawPath(currentPath, pathPaint);
            }
            lastX = centerX;
            lastY = centerY;
            anyCircles = true;
        }
        if (patternInProgress && anyCircles) {
            currentPath.rewind();
            currentPath.moveTo(lastX, lastY);
            currentPath.lineTo(inProgressX, inProgressY);
            pathPaint.setColor(getCurrentColor(true));
            canvas.drawPath(currentPath, pathPaint);
        }

        // The dots.
        for (int row = 0; row < 3; row++) {
            float centerY = getCenterYForRow(row);
            for (int column = 0; column < 3; column++) {
                PatternCellState state = cellStates[row][column];
                float centerX = getCenterXForColumn(column);
                paint.setColor(getCurrentColor(patternDrawLookup[row][column]));
                canvas.drawCircle(centerX, centerY, state.circleRadius * state.scale, paint);
            }
        }
    }

    /**
     * What the view keeps across a configuration change: the pattern (one digit 1 to 9 per
     * cell), the display mode and whether input is on.
     */
    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new PatternViewStateCreator();

        final String serializedPattern;
        final int displayMode;
        final boolean inputEnabled;

        SavedState(Parcelable superState, String serializedPattern, int displayMode, boolean inputEnabled) {
            super(superState);
            this.serializedPattern = serializedPattern;
            this.displayMode = displayMode;
            this.inputEnabled = inputEnabled;
        }

        public SavedState(Parcel in, byte unused) {
            super(in);
            serializedPattern = in.readString();
            displayMode = in.readInt();
            inputEnabled = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(serializedPattern);
            dest.writeInt(displayMode);
            dest.writeInt(inputEnabled ? 1 : 0);
        }
    }
}
