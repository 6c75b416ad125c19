/*
 * toLines builds a flat list of text pieces by recursion, in which nested dimensions add bracket
 * pieces and separate "\n" entries and every innermost array becomes one piece. alignColumns then
 * pads those pieces, and dumpWithIndent concatenates them. Dimension count and element type are
 * read from the array's default toString, which starts with one '[' per dimension followed by the
 * element type code.
 */
package app.log.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides facility methods to print any array to its string form, one line per innermost array
 * with the commas of the lines aligned into columns; multi-dimension arrays are supported.
 */
public final class ArrayDumper {

    private ArrayDumper() {
    }

    private static final String NEW_LINE = "\n";

    /**
     * Counts the leading '[' characters of the default toString: a new int[2][3] prints as "[[I@"
     * plus a hash, giving 2.
     */
    public static int countDimensions(Object array) {
        int result = 0;
        String arrayTypeName = array.toString();
        for (int i = 0; i < arrayTypeName.length(); i++) {
            if (arrayTypeName.charAt(i) == '['){
                result ++;
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * Takes the character after the last '[': 'I' for int[][], 'L' for any object array;
     * non-arrays give the zero char.
     */
    public static char getArrayTypeCode(Object array) {
        if (isArray(array)) {
            String arrayTypeName = array.toString();
            return arrayTypeName.substring(
                    arrayTypeName.lastIndexOf("[") + 1,
                    arrayTypeName.lastIndexOf("[") + 2).charAt(0);
        }
        return (char) 0;
    }


    public static boolean isArray(Object object){
        return object.getClass().isArray();
    }


    /**
     * Also true for wrapper classes such as Integer, whose public static TYPE field holds the
     * primitive class; any lookup failure counts as not primitive.
     */
    public static boolean isPrimitiveType(Class<?> type) {
        if (type.isPrimitive()) {
            return true;
        } else {
            try {
                Field typeField = type.getField("TYPE");
                return ((Class<?>) typeField.get(null)).isPrimitive();
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * Primitives, wrappers and CharSequences print their value, other objects only their simple
     * class name, and null prints "NULL".
     */
    private static String describe(Object object){
        if (object == null) {
            return "NULL";
        }
        return isPrimitiveType(object.getClass())
                || object instanceof CharSequence
                ? object.toString() : object.getClass().getSimpleName();
    }

    /**
     * The indent argument is the per-level step; the outermost array starts at column 0.
     */
    public static String dump(Object array, int indent) {
        return dumpWithIndent(array, 0, indent);
    }

    /**
     * Dumps the array to a string with its columns aligned.
     * @param array the array to be dumped.
     * @param outermostIndent indent of the outermost array.
     * @param levelIndent the indent added for each nested dimension of the array.
     * @return the string form of the array.
     */
    public static String dumpWithIndent(Object array, int outermostIndent, int levelIndent) {
        StringBuilder sb = new StringBuilder();
        // The pieces already carry their own "\n" entries, so they are joined with no separator.
        List<String> lines = toLines(array, outermostIndent, levelIndent);
        for (String ln : lines) {
            sb.append(ln);
        }
        return sb.toString();
    }

    public static List<String> toLines(Object array, int outermostIndent, int levelIndent) {
        List<String> lines = new ArrayList<>();
        collectLines(lines, array, outermostIndent, levelIndent);
        alignColumns(lines);
        return lines;
    }

    /**
     * Pads lines column by column so that each element after a comma starts at the same position
     * on every line. Each pass finds every line's first comma after indexFrom, inserts spaces
     * right after the commas that sit left of the furthest one, then continues from that column.
     * For "[1, 2]" and "[10, 20]" the commas sit at 2 and 3, so one space goes into the first
     * line, giving "[1,  2]"; the next pass finds no comma past 3. Pieces without a comma, such as
     * "\n" and brackets, are left alone.
     */
    static void alignColumns(List<String> lines) {
        int indexFrom = 0;
        while (true) {
            Map<Integer, Integer> lineToFirstCommaIndexMap = new HashMap<>(lines.size());
            int maxFirstCommaIndex = -1;
            for (int row = 0; row < lines.size(); row++) {
                int commaIndex = lines.get(row).indexOf(',', indexFrom + 1);
                if (commaIndex != -1) {
                    lineToFirstCommaIndexMap.put(row, commaIndex);
                    maxFirstCommaIndex = Math.max(maxFirstCommaIndex, commaIndex);
                }
            }
            // With one line or none left having a comma there is nothing to align against, and
            // this is the loop's only exit.
            if (lineToFirstCommaIndexMap.size() <= 1) {
                break;
            }

            for (Map.Entry<Integer, Integer> lineAndComma : lineToFirstCommaIndexMap.entrySet()) {
                int lineNumber = lineAndComma.getKey();
                int commaIndex = lineAndComma.getValue();
                if (commaIndex < maxFirstCommaIndex) {
                    StringBuilder lineBuilder = new StringBuilder(lines.get(lineNumber));
                    lineBuilder.insert(commaIndex + 1, LogUtils.repeat(maxFirstCommaIndex - commaIndex, " "));
                    lines.set(lineNumber, lineBuilder.toString());
                }
            }
            indexFrom = maxFirstCommaIndex;
        }
    }


    /**
     * An array of two or more dimensions emits an indented "[" piece, then each sub-array one
     * level deeper with "\n" pieces between them, then a closing "]" indented like the opening
     * one. A one-dimension array becomes a single piece, and a non-array element yields the text
     * "not a array!!".
     */
    private static void collectLines(List<String> lines, Object array, int indent, int levelIndent) {
        if (isArray(array)) {
            int dimensionsCount = countDimensions(array);
            if (dimensionsCount != 1) {
                lines.add(LogUtils.spaces(indent) + "[");
                lines.add(NEW_LINE);
                int i = 0;
                while (i < ((Object[]) array).length) {
                    collectLines(lines, ((Object[]) array)[i], indent + levelIndent, levelIndent);
                    if (i != ((Object[]) array).length - 1) {
                        lines.add(NEW_LINE);
                    }
                    i += 1;
                }
                lines.add(NEW_LINE);
                if (indent > 0) {
                    lines.add(LogUtils.spaces(indent));
                }
                lines.add("]");
            } else {
                StringBuilder oneDimensionArrayStringBuilder = new StringBuilder();
                oneDimensionArrayStringBuilder.append(LogUtils.spaces(indent));
                char typeCode = getArrayTypeCode(array);
                switch (typeCode) {
                    // Object arrays use describe for each element with ",  " between elements,
                    // whereas primitive arrays use Arrays.toString with ", ".
                    case 'L':
                        Object[] objectArray = ((Object[]) array);
                        oneDimensionArrayStringBuilder.append("[");
                        for (int i = 0; i < objectArray.length; i++) {
                            oneDimensionArrayStringBuilder.append(describe(objectArray[i]));
                            if (i != objectArray.length - 1) {
                                oneDimensionArrayStringBuilder.append(",  ");
                            }
                        }
                        oneDimensionArrayStringBuilder.append("]");
                        break;
                    case 'I':
                        oneDimensionArrayStringBuilder.append(Arrays.toString((int[])array));
                        break;
                    case 'F':
                        oneDimensionArrayStringBuilder.append(Arrays.toString((float[])array));
                        break;
                    case 'Z':
                        oneDimensionArrayStringBuilder.append(Arrays.toString((boolean[])array));
                        break;
                    case 'D':
                        oneDimensionArrayStringBuilder.append(Arrays.toString((double[])array));
                        break;
                    case 'C':
                        oneDimensionArrayStringBuilder.append(Arrays.toString((char[])array));
                        break;
                    case 'S':
                        oneDimensionArrayStringBuilder.append(Arrays.toString((short[])array));
                        break;
                    case 'B':
                        oneDimensionArrayStringBuilder.append(Arrays.toString((byte[])array));
                        break;
                    case 'J':
                        oneDimensionArrayStringBuilder.append(Arrays.toString((long[])array));
                        break;
                    default:
                        oneDimensionArrayStringBuilder.append(Arrays.toString((Object[])array));
                }
                lines.add(oneDimensionArrayStringBuilder.toString());
            }
        } else {
            lines.add("not a array!!");
        }
    }

}
