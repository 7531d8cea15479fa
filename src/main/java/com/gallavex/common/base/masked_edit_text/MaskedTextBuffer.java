package com.gallavex.common.base.masked_edit_text;

/** Class which holds the edited result. */
public class MaskedTextBuffer {

    /** The edited result as a {@link String}. */
    private String text;

    /** Creates an empty buffer. */
    public MaskedTextBuffer() {
        super();
        text = "";
    }

    /**
     * Inserts a specific insertion value at the given starting position.
     * @param insertion    is the {@link String} to be inserted.
     * @param start        is the value of the insertion point.
     * @param maximum_size is the maximum {@link String} length.
     * @return the insertion size.
     * @throws IllegalArgumentException
     *      if the {@code start} position is outside a zero based index range.
     *                     Note: the zero based index includes zero and ends with
     *                     the length of the buffer.
     */
    public int insertText(String insertion, int start, int maximum_size) {
        String substring_std_begin, substring_std_end;
        // A null or empty insertion returns 0 and leaves the text unchanged, before start is
        // validated.
        if(insertion == null || insertion.equals("")) {
            return 0;
        } else if(start < 0) {
            throw new IllegalArgumentException("Start position must be non-negative");
        } else if(start > text.length()) {
            throw new IllegalArgumentException("Start position must be less than the actual text length");
        }
        int size = insertion.length();
        // Provides remaining parts both left and right from the insertion point.
        substring_std_begin = (start > 0) ? text.substring(0, start) : "";
        // start equal to the length gives an empty right part, so the insertion is appended.
        substring_std_end = (start >= 0 && start < text.length()) ? text.substring(start, text.length()) : "";
        // Truncates the insertion text if it would exceed the maximum size.
        if(text.length() + insertion.length() > maximum_size) {
            size = maximum_size - text.length();
            insertion = insertion.substring(0, size);
        }
        // Builds then updates the text current state and the actual value of the text.
        text = substring_std_begin.concat(
            insertion
        ).concat(
            substring_std_end
        );
        // The count actually inserted, which can be less than the insertion length.
        return size;
    }

    /**
     * Access the character at the zero based index.
     * @param index as the zero based index of this {@link MaskedTextBuffer}.
     * @return the character at the zero based index.
     * @see java.lang.CharSequence
     * @see java.lang.String
     */
    public char getCharAt(int index) {
        // String.charAt throws for an index outside 0 to length - 1.
        return text.charAt(index);
    }

    /**
     * Access the {@link String} self state.
     * @return the {@link String} stored in this {@link MaskedTextBuffer}.
     * @see java.lang.CharSequence
     * @see java.lang.String
     */
    public String getText() {
        return text;
    }

    /**
     * Accesses the size of the current text.
     * @return the length of the text.
     * @see java.lang.CharSequence
     * @see java.lang.String
     */
    public int getLength() {
        return text.length();
    }

    /**
     * Deletes the text between the start and the end of the given selection.
     *
     * @param selection is an {@link Selection} object holding the index for
     *                  the start and the end of the selection.
     */
    public void deleteSelection(Selection selection) {
        String substring_std_begin, substring_std_end;
        // Provides remaining parts both left and right from the deletion point.
        substring_std_begin = (selection.getStart() > 0 && selection.getStart() <= text.length()) ?
            text.substring(0, selection.getStart()) : "";
        substring_std_end = (selection.getEnd() >= 0 && selection.getEnd() < text.length()) ?
            text.substring(selection.getEnd(), text.length()) : "";
        // Builds then updates the text current state and the actual value of the text.
        text = substring_std_begin.concat(substring_std_end);
    }
}
