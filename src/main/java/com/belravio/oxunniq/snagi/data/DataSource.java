/*
 * Opens the asset through App.getContext() on every call of getDataList() and builds a new list
 * each time, with no caching.
 */
package com.belravio.oxunniq.snagi.data;

import com.belravio.oxunniq.snagi.App;
import com.belravio.oxunniq.snagi.entity.DataModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the formulas that ship in assets/formulas.txt, one entry a line: grade|title|formula|...
 */
public final class DataSource {

    private DataSource() {
    }

    public static List<DataModel> getDataList() {
        List<DataModel> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                App.getContext().getAssets().open("formulas.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The pipe is escaped because split takes a regex. Trailing empty fields are
                // dropped, so "g|t|" splits into just two parts.
                String[] parts = line.split("\\|");
                // Lines with fewer than three parts, such as a blank line or "g|t", are skipped.
                if (parts.length > 2) {
                    // "g|t|f1|f2" becomes grade g, title t and formulas [f1, f2]; the list is a
                    // view over the split array.
                    list.add(new DataModel(parts[0], parts[1], Arrays.asList(parts).subList(2, parts.length)));
                }
            }
        } catch (IOException e) {
            // An unchecked exception, so callers need no try block; an unreadable asset ends the
            // call here.
            throw new IllegalStateException("formulas.txt cannot be read", e);
        }
        return list;
    }
}
