#!/usr/bin/env python3
"""Stand-in for the app's Parse server, which is not served here: a small working replacement of
the parts of the Parse REST API that the app calls, on this machine (parse_server_url in
src/main/res/values/strings.xml points at it).

Users sign up with hashed passwords and log in and out through revocable sessions; objects of any
class (_User, _Session, Transaction, ...) are stored, fetched, updated and queried by equality;
password-reset and verification mails are written to the server's log, and the link of the latter
verifies the e-mail; purchases, verification and the account's state are set by the server alone;
cloud function updateSession records the device on the caller's session; requestCode sends a
login code (to the log), verifyCode checks it and hands out a one-time pass for the authData
provider fastdicOtp, or begins a new account that createAccount makes, and addPhoneOrEmail adds a
proven e-mail or phone to the logged-in user. The
app API's purchase validation (fd_api_v1_url) always refuses: the stores are not on this machine;
the old screen's ad feed (ads_url) has no ads.
Data is kept in a JSON file.

    python3 stubs/parse_server.py [port] [data file]      (defaults: 1337, target/parse-data.json)
"""
import datetime, hashlib, json, os, secrets, sys, threading, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 1337
DATA = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), '..', 'target', 'parse-data.json')
lock = threading.Lock()
db = json.load(open(DATA)) if os.path.exists(DATA) else {}

# Parse error codes (com.parse.ParseException)
OBJECT_NOT_FOUND, INVALID_QUERY, EMAIL_NOT_FOUND, EMAIL_MISSING, PASSWORD_MISSING = 101, 102, 205, 204, 201
USERNAME_MISSING, USERNAME_TAKEN, EMAIL_TAKEN, INVALID_SESSION_TOKEN, SCRIPT_ERROR = 200, 202, 203, 209, 141
OPERATION_FORBIDDEN = 119
# Fields of a user that only the server sets: purchases, verification and the account's state.
SERVER_FIELDS = ('hasPlan1', 'hasPlan2ExpireDate', 'emailVerified', 'isDisabled', 'guid')


class ParseError(Exception):
    def __init__(self, code, message):
        self.code, self.message = code, message


def now():
    return datetime.datetime.utcnow().isoformat(timespec='milliseconds') + 'Z'


def save():
    os.makedirs(os.path.dirname(os.path.abspath(DATA)), exist_ok=True)
    json.dump(db, open(DATA, 'w'))


def table(name):
    return db.setdefault(name, {})


def hash_password(password, salt):
    return hashlib.pbkdf2_hmac('sha256', password.encode(), bytes.fromhex(salt), 100000).hex()


def pointer(cls, object_id):
    return {'__type': 'Pointer', 'className': cls, 'objectId': object_id}


def public(obj):
    return {k: v for k, v in obj.items() if not k.startswith('_')}


def create(cls, fields):
    obj = dict(fields, objectId=secrets.token_hex(5), createdAt=now())
    obj['updatedAt'] = obj['createdAt']
    table(cls)[obj['objectId']] = obj
    return obj


def apply(obj, fields):
    """Sets the fields of a save; the operations the SDK sends as {"__op": ...} are applied."""
    for key, value in fields.items():
        op = value.get('__op') if isinstance(value, dict) else None
        if op == 'Delete':
            obj.pop(key, None)
        elif op == 'Increment':
            obj[key] = obj.get(key, 0) + value['amount']
        elif op in ('Add', 'AddUnique'):
            obj[key] = obj.get(key, []) + [o for o in value['objects'] if op == 'Add' or o not in obj.get(key, [])]
        elif op == 'Remove':
            obj[key] = [o for o in obj.get(key, []) if o not in value['objects']]
        elif op is None:
            obj[key] = value
    obj['updatedAt'] = now()


def new_session(user, created_with):
    return create('_Session', {'sessionToken': 'r:' + secrets.token_hex(16), 'user': pointer('_User', user['objectId']),
                               'createdWith': created_with, 'cbSessionId': secrets.token_hex(16)})


def logged_in(user, session):
    return dict(public(user), sessionToken=session['sessionToken'])


def set_password(user, password):
    user['_salt'] = secrets.token_hex(16)
    user['_hashed_password'] = hash_password(password, user['_salt'])


def mail(to, subject, body):
    print('mail to %s: %s: %s' % (to, subject, body), flush=True)


def forbid_server_fields(fields):
    if any(k in fields for k in SERVER_FIELDS):
        raise ParseError(OPERATION_FORBIDDEN, 'Only the server sets %s.' % ', '.join(SERVER_FIELDS))


def sign_up(fields):
    forbid_server_fields(fields)
    users = table('_User').values()
    if not fields.get('username'):
        raise ParseError(USERNAME_MISSING, 'bad or missing username')
    if not fields.get('password'):
        raise ParseError(PASSWORD_MISSING, 'password is required')
    if any(u['username'] == fields['username'] for u in users):
        raise ParseError(USERNAME_TAKEN, 'Account already exists for this username.')
    if fields.get('email') and any(u.get('email') == fields['email'] for u in users):
        raise ParseError(EMAIL_TAKEN, 'Account already exists for this email address.')
    password = fields.pop('password')
    user = create('_User', {})
    apply(user, fields)
    user.update(guid=secrets.token_hex(16), emailVerified=False)
    set_password(user, password)
    if user.get('email'):
        send_verification(user)
    return logged_in(user, new_session(user, {'action': 'signup', 'authProvider': 'password'}))


def send_verification(user):
    user['_email_verify_token'] = secrets.token_hex(16)
    mail(user['email'], 'verify your e-mail', 'http://127.0.0.1:%d/parse/apps/verify_email?username=%s&token=%s'
         % (PORT, user['username'], user['_email_verify_token']))


def log_in(params):
    user = next((u for u in table('_User').values() if u['username'] == params.get('username')), None)
    if user is None or '_salt' not in user or hash_password(params.get('password', ''), user['_salt']) != user['_hashed_password']:
        raise ParseError(OBJECT_NOT_FOUND, 'Invalid username/password.')
    return logged_in(user, new_session(user, {'action': 'login', 'authProvider': 'password'}))


def request_password_reset(params):
    if not params.get('email'):
        raise ParseError(EMAIL_MISSING, 'you must provide an email')
    user = next((u for u in table('_User').values() if u.get('email') == params['email']), None)
    if user is None:
        raise ParseError(EMAIL_NOT_FOUND, 'No user found with email %s.' % params['email'])
    user['_perishable_token'] = secrets.token_hex(16)
    mail(user['email'], 'reset your password', user['_perishable_token'])
    return {}


def update_session(params, session):
    """Cloud function: records the caller's device on the session named by its token."""
    target = next((s for s in table('_Session').values() if s['sessionToken'] == params.get('sessionToken')), None)
    if session is None or target is None or target['user'] != session['user']:
        raise ParseError(SCRIPT_ERROR, 'session not found')
    user = table('_User')[target['user']['objectId']]
    if user.get('isDisabled') or ('guid' in params and user['guid'] != params['guid']):
        raise ParseError(SCRIPT_ERROR, 'account is disabled')
    apply(target, {k: params[k] for k in ('deviceOS', 'deviceOSVersion', 'deviceName', 'deviceModel') if k in params})
    return 'ok'


def channel_of(target):
    return 'email' if '@' in target else 'phone'


def request_code(params, session):
    """Cloud function: makes a login code for an e-mail or phone number and sends it (to the log)."""
    target = params.get('target') or ''
    if not target:
        raise ParseError(SCRIPT_ERROR, 'an e-mail or phone number is required')
    if params.get('purpose') == 'add' and session is None:
        raise ParseError(INVALID_SESSION_TOKEN, 'log in to add a login')
    code = '%06d' % secrets.randbelow(1000000)
    table('_Code')[target] = {'code': code, 'purpose': params.get('purpose'), 'device': params.get('device')}
    mail(target, 'your login code', code)
    return {'target': target, 'channel': channel_of(target), 'resendAfter': 120}


def check_code(params):
    pending = table('_Code').get(params.get('target'))
    if pending is None or pending['code'] != params.get('code'):
        raise ParseError(SCRIPT_ERROR, 'The code is wrong.')
    del table('_Code')[params['target']]


def otp_login(user):
    """Credentials for one log in with the authData provider fastdicOtp."""
    user['_otp_pass'] = secrets.token_hex(16)
    return {'authData': {'id': user['objectId'], 'pass': user['_otp_pass']}}


def verify_code(params, session):
    """Cloud function: a right code logs in the user with that e-mail or phone, or begins a new account."""
    check_code(params)
    target = params['target']
    user = next((u for u in table('_User').values() if target in (u.get('email'), u.get('phone'))), None)
    if user is not None:
        return otp_login(user)
    signup_pass = secrets.token_hex(16)
    table('_Signup')[signup_pass] = target
    return {'account': 'new', 'signupPass': signup_pass}


def create_account(params, session):
    """Cloud function: the account of a proven e-mail or phone, with the name given."""
    target = table('_Signup').pop(params.get('signupPass'), None)
    if target is None:
        raise ParseError(SCRIPT_ERROR, 'verify your e-mail or phone number first')
    user = create('_User', {'username': target, 'name': params.get('name'), channel_of(target): target,
                            'guid': secrets.token_hex(16), 'emailVerified': channel_of(target) == 'email'})
    return otp_login(user)


def add_phone_or_email(params, session):
    """Cloud function: adds a proven e-mail or phone to the logged-in user."""
    if session is None:
        raise ParseError(INVALID_SESSION_TOKEN, 'log in to add a login')
    check_code(params)
    target, channel = params['target'], channel_of(params['target'])
    if any(u.get(channel) == target for u in table('_User').values()):
        raise ParseError(EMAIL_TAKEN if channel == 'email' else USERNAME_TAKEN, '%s is already in use.' % target)
    user = table('_User')[session['user']['objectId']]
    apply(user, {channel: target, 'emailVerified': True} if channel == 'email' else {channel: target})
    return {'channel': channel}


def otp_log_in(auth):
    user = table('_User').get(auth.get('id'))
    if user is None or not auth.get('pass') or user.pop('_otp_pass', None) != auth['pass']:
        raise ParseError(OBJECT_NOT_FOUND, 'Invalid login credentials.')
    return logged_in(user, new_session(user, {'action': 'login', 'authProvider': 'fastdicOtp'}))


FUNCTIONS = {'updateSession': update_session, 'requestCode': request_code, 'verifyCode': verify_code,
             'createAccount': create_account, 'addPhoneOrEmail': add_phone_or_email}


def matches(obj, where):
    for key, value in where.items():
        if isinstance(value, dict) and value.get('__type') == 'Pointer':
            if not isinstance(obj.get(key), dict) or obj[key].get('objectId') != value['objectId']:
                return False
        elif isinstance(value, dict) and '__type' not in value:
            raise ParseError(INVALID_QUERY, 'unsupported query constraint %s' % list(value))
        elif obj.get(key) != value:
            return False
    return True


def query(cls, params):
    where = params.get('where', {})
    where = json.loads(where) if isinstance(where, str) else where
    results = [o for o in table(cls).values() if matches(o, where)]
    for key in reversed([k for k in params.get('order', '').split(',') if k]):
        field = key.lstrip('-')
        results.sort(key=lambda o: json.dumps(o.get(field), sort_keys=True), reverse=key.startswith('-'))
    skip, limit = int(params.get('skip', 0)), int(params.get('limit', 100))
    results = results[skip:skip + limit]
    if cls == '_User':
        results = [public(o) for o in results]
    return {'results': results}


def handle(method, path, params, session):
    parts = path.split('/')
    if parts[:3] == ['api', 'v1', 'validate']:
        # The stores are not on this machine, so no purchase can be confirmed with them.
        return 200, {'succesful': False, 'result': 'The store could not confirm this purchase.'}
    if parts == ['mobile-adverts', 'android-v2']:
        # The old screen's ad feed; ads are not served here.
        return 200, {'showADS': 'false', 'time': now(), 'banners': []}
    if parts == ['apps', 'verify_email']:
        user = next((u for u in table('_User').values() if u['username'] == params.get('username')), None)
        if user is None or user.get('_email_verify_token') != params.get('token'):
            raise ParseError(OBJECT_NOT_FOUND, 'Invalid verification link.')
        user['emailVerified'] = True
        return 200, {}
    if parts == ['users'] and method == 'POST':
        if 'fastdicOtp' in params.get('authData', {}):
            return 200, otp_log_in(params['authData']['fastdicOtp'])
        return 201, sign_up(params)
    if parts == ['login']:
        return 200, log_in(params)
    if parts == ['logout']:
        if session:
            table('_Session').pop(session['objectId'], None)
        return 200, {}
    if parts == ['requestPasswordReset']:
        return 200, request_password_reset(params)
    if parts == ['upgradeToRevocableSession']:
        return 200, session
    if parts[0] == 'functions' and len(parts) == 2 and parts[1] in FUNCTIONS:
        return 200, {'result': FUNCTIONS[parts[1]](params, session)}
    if parts in (['users', 'me'], ['sessions', 'me']):
        if session is None:
            raise ParseError(INVALID_SESSION_TOKEN, 'Invalid session token')
        if parts[0] == 'sessions':
            return 200, session
        parts = ['classes', '_User', session['user']['objectId']]
    if parts[0] == 'classes' and len(parts) == 2:
        if method == 'POST':
            if parts[1] in ('_User', '_Session'):
                raise ParseError(OPERATION_FORBIDDEN, 'Users sign up and sessions begin with a log in.')
            obj = create(parts[1], {})
            apply(obj, params)
            return 201, {'objectId': obj['objectId'], 'createdAt': obj['createdAt']}
        return 200, query(parts[1], params)
    if parts[0] == 'classes' and len(parts) == 3:
        obj = table(parts[1]).get(parts[2])
        mine = parts[1] not in ('_User', '_Session') or (session is not None and parts[2] in (
            session['objectId'], session['user']['objectId']))
        if obj is None or (method != 'GET' and not mine):
            raise ParseError(OBJECT_NOT_FOUND, 'Object not found.')
        if method == 'GET':
            return 200, public(obj)
        if method == 'PUT':
            if parts[1] == '_User':
                forbid_server_fields(params)
            if 'password' in params:
                set_password(obj, params.pop('password'))
            apply(obj, params)
            if parts[1] == '_User' and params.get('email'):
                # An e-mail that is set, even to the same address, is to be verified again.
                obj['emailVerified'] = False
                send_verification(obj)
            return 200, {'updatedAt': obj['updatedAt']}
        if method == 'DELETE':
            del table(parts[1])[parts[2]]
            return 200, {}
    raise ParseError(INVALID_QUERY, 'unknown request %s %s' % (method, path))


class Handler(BaseHTTPRequestHandler):
    def serve(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        params = json.loads(body) if body else {}
        method = params.pop('_method', self.command)
        params.update({k: v[0] for k, v in urllib.parse.parse_qs(urllib.parse.urlparse(self.path).query).items()})
        path = self.path.split('?')[0].strip('/')
        path = path[len('parse/'):] if path.startswith('parse/') else path
        token = self.headers.get('X-Parse-Session-Token')
        with lock:
            session = next((s for s in table('_Session').values() if s['sessionToken'] == token), None)
            try:
                if token and session is None:
                    raise ParseError(INVALID_SESSION_TOKEN, 'Invalid session token')
                status, result = handle(method, path, params, session)
                save()
            except ParseError as e:
                status, result = 400, {'code': e.code, 'error': e.message}
        data = json.dumps(result).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = do_PUT = do_DELETE = serve


if __name__ == '__main__':
    print('Parse server stand-in on 127.0.0.1:%d, data in %s' % (PORT, DATA), flush=True)
    ThreadingHTTPServer(('127.0.0.1', PORT), Handler).serve_forever()
