#!/usr/bin/env python3
"""Builds the sample dictionary database shipped in src/main/assets from the readable data in
tools/data/dictionary.json:  python3 tools/make_db.py"""
import json, os, sqlite3

HERE = os.path.dirname(os.path.abspath(__file__))
ASSETS = os.path.join(HERE, '..', 'src', 'main', 'assets')
data = json.load(open(os.path.join(HERE, 'data', 'dictionary.json'), encoding='utf-8'))


def build(path, schema, fill):
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.executescript(schema)
    fill(db)
    db.commit()
    db.execute('VACUUM')
    db.close()


MAIN_SCHEMA = '''
CREATE TABLE english_words (english_word_id INTEGER PRIMARY KEY, english_word TEXT, infinitive TEXT,
    simple_past TEXT, past_participle TEXT, eng_phonetics TEXT, amr_phonetics TEXT);
CREATE TABLE english_meanings (detail_id INTEGER PRIMARY KEY, english_word_id INTEGER, pos TEXT, meaning TEXT);
CREATE TABLE english_sentences (sentence_id INTEGER PRIMARY KEY, detail_id INTEGER, english TEXT, persian TEXT);
CREATE TABLE english_audios (audio_id INTEGER PRIMARY KEY, english_word_id INTEGER, accent TEXT, audio TEXT);
CREATE TABLE english_synonyms_antonyms (english_synonyms_antonyms_id INTEGER PRIMARY KEY, english_word_id INTEGER,
    pos TEXT, definitions TEXT, synonyms TEXT, antonyms TEXT);
CREATE TABLE persian_words (persian_word_id INTEGER PRIMARY KEY, persian_word TEXT, pos TEXT, phonetics TEXT, pe_meanings TEXT);
CREATE TABLE persian_meanings (detail_id INTEGER PRIMARY KEY, persian_word_id INTEGER, meaning TEXT);
CREATE TABLE persian_sentences (sentence_id INTEGER PRIMARY KEY, detail_id INTEGER, english TEXT, persian TEXT);
CREATE TABLE persian_synonyms_antonyms (persian_synonyms_antonyms_id INTEGER PRIMARY KEY, persian_word_id INTEGER, synonym_antonym TEXT);
'''


def fill_main(db):
    for word_id, w in enumerate(data['english'], 1):
        db.execute('INSERT INTO english_words VALUES (?,?,?,?,?,?,?)',
                   (word_id, w['word'], w.get('infinitive'), w.get('simple_past'), w.get('past_participle'),
                    w['phonetics'][1], w['phonetics'][0]))
        for m in w['meanings']:
            detail = db.execute('INSERT INTO english_meanings (english_word_id, pos, meaning) VALUES (?,?,?)',
                                (word_id, '|'.join(map(str, m['pos'])), m['meaning'])).lastrowid
            for en, pe in m['sentences']:
                db.execute('INSERT INTO english_sentences (detail_id, english, persian) VALUES (?,?,?)', (detail, en, pe))
        for accent, files in w['audios'].items():
            for f in files:
                db.execute('INSERT INTO english_audios (english_word_id, accent, audio) VALUES (?,?,?)', (word_id, accent, f))
        for s in w.get('synonyms_antonyms', []):
            db.execute('INSERT INTO english_synonyms_antonyms (english_word_id, pos, definitions, synonyms, antonyms) '
                       'VALUES (?,?,?,?,?)', (word_id, s['pos'], s['definitions'], s['synonyms'], s['antonyms']))
    for word_id, w in enumerate(data['persian'], 1):
        db.execute('INSERT INTO persian_words VALUES (?,?,?,?,?)',
                   (word_id, w['word'], '|'.join(map(str, w['pos'])), w['phonetics'], w.get('pe_meanings')))
        for m in w['meanings']:
            detail = db.execute('INSERT INTO persian_meanings (persian_word_id, meaning) VALUES (?,?)',
                                (word_id, m['meaning'])).lastrowid
            for pe, en in m['sentences']:
                db.execute('INSERT INTO persian_sentences (detail_id, english, persian) VALUES (?,?,?)', (detail, en, pe))
        for s in w['synonyms_antonyms']:
            db.execute('INSERT INTO persian_synonyms_antonyms (persian_word_id, synonym_antonym) VALUES (?,?)', (word_id, s))


build(os.path.join(ASSETS, 'fastdic.db'), MAIN_SCHEMA, fill_main)
