#!/usr/bin/env python3
"""Builds the sample dictionary database shipped in src/main/assets from the readable data in
tools/data/dictionary.json (fastdic.db, and fastdic_old.db for the old screen FastDic):
    python3 tools/make_db.py"""
import base64, json, os, sqlite3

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


# The old screen (FastDic) reads its own database; its content columns are stored as Base64 of
# their UTF-8 text, which its Decryptor reads back.
OLD_SCHEMA = '''
CREATE TABLE en_pe_words (en_word_id INTEGER PRIMARY KEY, en_word TEXT);
CREATE TABLE en_pe_details (en_pe_detail_id INTEGER PRIMARY KEY, en_word_id INTEGER, pe_meaning TEXT,
    engphonetics TEXT, amrphonetics TEXT, en_pos TEXT, en_baseform TEXT, en_simplepast TEXT, en_pastparticiple TEXT);
CREATE TABLE en_pe_sentences (en_sentence_id INTEGER PRIMARY KEY, en_pe_detail_id INTEGER, en_sentence TEXT, pe_sentence TEXT);
CREATE TABLE en_pe_audios_br (en_word_id INTEGER, audio1 TEXT);
CREATE TABLE en_pe_audios_am (en_word_id INTEGER, audio1 TEXT);
CREATE TABLE en_pe_phonetics (en_word_id INTEGER, american_phonetics TEXT, british_phonetics TEXT);
CREATE TABLE pe_en_words (pe_word_id INTEGER PRIMARY KEY, pe_word TEXT);
CREATE TABLE pe_en_details (pe_en_detail_id INTEGER PRIMARY KEY, pe_word_id INTEGER, pe_meaning TEXT, en_meaning TEXT,
    pe_phonetics TEXT, pe_pos TEXT);
CREATE TABLE pe_en_sentences (pe_sentence_id INTEGER PRIMARY KEY, pe_en_detail_id INTEGER, en_sentence TEXT, pe_sentence TEXT);
CREATE TABLE favourite (favourite_id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER, word TEXT, category INTEGER,
    UNIQUE (word_id, category));
CREATE TABLE history (history_id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER, word TEXT, category INTEGER,
    UNIQUE (word_id, category));
'''


def encode(text):
    return base64.b64encode(text.encode('utf-8')).decode('ascii') if text else ''


def fill_old(db):
    first_detail = {}
    for word_id, w in enumerate(data['english'], 1):
        db.execute('INSERT INTO en_pe_words VALUES (?,?)', (word_id, w['word']))
        db.execute('INSERT INTO en_pe_phonetics VALUES (?,?,?)', (word_id, w['phonetics'][0], w['phonetics'][1]))
        for accent, table in (('british', 'en_pe_audios_br'), ('american', 'en_pe_audios_am')):
            for f in w['audios'].get(accent, []):
                db.execute('INSERT INTO %s VALUES (?,?)' % table, (word_id, encode(f)))
        for m in w['meanings']:
            detail = db.execute('INSERT INTO en_pe_details (en_word_id, pe_meaning, engphonetics, amrphonetics, en_pos) '
                                'VALUES (?,?,?,?,?)', (word_id, encode(m['meaning']), encode(w['phonetics'][1]),
                                                       encode(w['phonetics'][0]), '|'.join(map(str, m['pos'])))).lastrowid
            first_detail.setdefault(w['word'], detail)
            for en, pe in m['sentences']:
                db.execute('INSERT INTO en_pe_sentences (en_pe_detail_id, en_sentence, pe_sentence) VALUES (?,?,?)',
                           (detail, encode(en), encode(pe)))
    # A verb's past forms are the detail ids of their own entries; a past form names its base form.
    for word_id, w in enumerate(data['english'], 1):
        db.execute('UPDATE en_pe_details SET en_simplepast = ?, en_pastparticiple = ? WHERE en_word_id = ?',
                   (first_detail.get(w.get('simple_past')), first_detail.get(w.get('past_participle')), word_id))
        for form in ('simple_past', 'past_participle'):
            if w.get(form) in first_detail and w[form] != w['word']:
                db.execute('UPDATE en_pe_details SET en_baseform = ? WHERE en_pe_detail_id = ?', (w['word'], first_detail[w[form]]))
    for word_id, w in enumerate(data['persian'], 1):
        db.execute('INSERT INTO pe_en_words VALUES (?,?)', (word_id, w['word']))
        for m in w['meanings']:
            detail = db.execute('INSERT INTO pe_en_details (pe_word_id, pe_meaning, en_meaning, pe_phonetics, pe_pos) '
                                'VALUES (?,?,?,?,?)', (word_id, encode(w.get('pe_meanings')), encode(m['meaning']),
                                                       encode(w['phonetics']), '|'.join(map(str, w['pos'])))).lastrowid
            for pe, en in m['sentences']:
                db.execute('INSERT INTO pe_en_sentences (pe_en_detail_id, en_sentence, pe_sentence) VALUES (?,?,?)',
                           (detail, encode(en), encode(pe)))


build(os.path.join(ASSETS, 'fastdic_old.db'), OLD_SCHEMA, fill_old)
