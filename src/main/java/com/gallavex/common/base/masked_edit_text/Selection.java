package com.gallavex.common.base.masked_edit_text;

/**
 * Selection class holding the start and end of a cursor selection.
 */
public class Selection {
    /** The start of the cursor position for selecting text. */
    private int start;
    /** The end of the cursor position for selecting text. */
    private int end;

    /** Creates a selection with start and end unset (-1). */
    Selection() {
        super();
        // ~0 is -1. This marks an unset position, which deleteSelection treats as outside the
        // text.
        start = ~0;
        end = ~0;
    }

    /**
     * Gets the end of the cursor position for selecting text.
     * @return the end of the cursor position.
     */
    public int getEnd() {
        return end;
    }

    /**
     * Gets the start of the cursor position for selecting text.
     * @return the start of the cursor position.
     */
    public int getStart() {
        return start;
    }

    /**
     * Sets the end of the cursor position for selecting text.
     */
    public void setEnd(int end) {
        // No range check here; deleteSelection turns out-of-range values into an empty part.
        this.end = end;
    }

    /**
     * Sets the start of the cursor position for selecting text.
     */
    public void setStart(int start) {
        // No range check here; deleteSelection turns out-of-range values into an empty part.
        this.start = start;
    }
}
