/*
 * Stand-in for Couchbase Lite (not served here): a small working document store with only the
 * members the app calls. Each database is a JSON file of documents in the app's files folder.
 */
package com.couchbase.lite;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Database {
    /**
     * Each file's documents are kept in memory after the first open, and every Database on the
     * same path shares that map, so later changes to the file on disk are never read. Couchbase
     * Lite reads its own database files instead.
     */
    private static final Map<String, Map<String, Map<String, Object>>> OPEN = new LinkedHashMap<>();
    private final File file;
    final Map<String, Map<String, Object>> documents;

    public Database(String name, DatabaseConfiguration config) throws CouchbaseLiteException {
        if (CouchbaseLite.directory == null)
            throw new CouchbaseLiteException("CouchbaseLite.init was not called", null);
        file = new File(CouchbaseLite.directory, name + ".cblite.json");
        synchronized (OPEN) {
            if (!OPEN.containsKey(file.getPath()))
                OPEN.put(file.getPath(), read(file));
            documents = OPEN.get(file.getPath());
        }
    }

    private static Map<String, Map<String, Object>> read(File file) throws CouchbaseLiteException {
        Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
        if (!file.exists())
            return documents;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> ids = json.keys(); ids.hasNext(); ) {
                String id = ids.next();
                JSONObject doc = json.getJSONObject(id);
                Map<String, Object> properties = new LinkedHashMap<>();
                for (Iterator<String> keys = doc.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    properties.put(key, doc.isNull(key) ? null : doc.get(key));
                }
                documents.put(id, properties);
            }
        } catch (IOException | JSONException e) {
            throw new CouchbaseLiteException("cannot read " + file, e);
        }
        return documents;
    }

    private void write() throws CouchbaseLiteException {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, Map<String, Object>> doc : documents.entrySet())
                json.put(doc.getKey(), new JSONObject(doc.getValue()));
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new CouchbaseLiteException("cannot write " + file, e);
        }
    }

    public void save(MutableDocument document) throws CouchbaseLiteException {
        synchronized (documents) {
            // Stores a plain copy of the properties with no revision, unlike Couchbase Lite, which
            // gives each saved document a new revision.
            documents.put(document.id, new LinkedHashMap<>(document.properties));
            write();
        }
    }

    public Document getDocument(String id) {
        synchronized (documents) {
            Map<String, Object> properties = documents.get(id);
            return properties == null ? null : new Document(id, properties);
        }
    }

    public void delete(Document document) throws CouchbaseLiteException {
        synchronized (documents) {
            documents.remove(document.id);
            write();
        }
    }
}
