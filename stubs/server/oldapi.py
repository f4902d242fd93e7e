"""Stand-in for the servers the older app (ASplash/Amain, Volley) calls, seeded from old.json:
carrier.example (user accounts under urlName, inbox counts under urlNews, the news list),
appusers.carrier.example (version rule, feature flags, ad timer and banner, push tokens),
www.carrier.example (news thumbnails) and gmobile.mn (the same news list); lottery codes and
winners on lottery.carrier.example (EncryptionV2: the AES key is all of SHA-256(session key)),
promo rights on carrier.example and data-courier invitations on app4.operator.example.
The ?req= protocol: the query value and the whole reply are Base64(IV || AES-CBC-PKCS7(UTF-8 text))
with the AES key = SHA-256(session key)[:16]; the JSON inside uses "successfull"/"unsuccessfull"
with "errors": [..]. The appusers replies and the news list are plain JSON, as the code reads them."""
import base64, datetime, hashlib, json, os, random, re, secrets, struct, time, zlib
from urllib.parse import parse_qs, urlsplit

import aes

HOSTS = ("carrier.example", "appusers.carrier.example", "www.carrier.example", "gmobile.mn",
         "lottery.carrier.example", "app4.operator.example")
KEY = "stand-in-session-key"  # what the libhelp stand-in (stubs/native/help.c) returns
CODE_TTL, CODE_TRIES, VERIFIED_TTL = 1800, 5, 1800
USER = "/service.php/api_services/android/user/"
NEWS = "/service.php/api_services/android/news/"
APP = "/appservice.php/app_service/android/"
FINAL = "/appservice.php/final/client/mygmobile_app/"
THUMB = "/uploads/news/thumb/"
FMT = "%Y-%m-%d %H:%M:%S"


def seal(text, key=KEY, size=16):
    """Encrypt(key, text) of utils.Encryption (size 16) / EncryptionV2 (size 32)."""
    iv = secrets.token_bytes(16)
    k = hashlib.sha256(key.encode("utf-8")).digest()[:size]
    return base64.b64encode(iv + aes.cbc_encrypt(k, iv, text.encode("utf-8"))).decode("ascii")


def unseal(text, key=KEY, size=16):
    """Decrypt(key, text); a '+' that the query string turned into ' ' is put back first."""
    raw = base64.b64decode(text.replace(" ", "+").strip(), validate=True)
    if len(raw) < 32:
        raise ValueError("cipher text too short")
    k = hashlib.sha256(key.encode("utf-8")).digest()[:size]
    return aes.cbc_decrypt(k, raw[:16], raw[16:]).decode("utf-8")


def sealed(obj):
    return 200, "text/plain; charset=utf-8", seal(json.dumps(obj, ensure_ascii=False)).encode("ascii")


def ok(**fields):
    return dict(status="successfull", errors=[], **fields)


def fail(*errors):
    return {"status": "unsuccessfull", "errors": list(errors)}


def ago(days):
    return (datetime.datetime.now() - datetime.timedelta(days=days)).strftime(FMT)


def png(rgb):
    """A 16x16 PNG of one colour (the thumbnails and banners the data names)."""
    def chunk(t, d):
        return struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    rows = b"".join(b"\0" + bytes(rgb) * 16 for _ in range(16))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 16, 16, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))


def reset(state):
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "old.json"), encoding="utf-8") as f:
        d = json.load(f)
    state.old = d
    state.old_accounts = {n: dict(a, confirmed=True) for n, a in d["accounts"].items()}
    state.old_codes = {}     # number -> {"code", "expires", "tries"}
    state.old_verified = {}  # number -> time until which a confirmed code allows resetpassword
    state.old_online = set() # numbers logged in
    state.old_push = {}      # number -> set of push tokens
    state.old_invites = [dict(i, at=ago(i["days_ago"]), activated=ago(i["days_ago"] - 1) if i["status"] == 2 else "")
                         for i in d["invitations"]]  # data-courier invitations
    state.old_config_once = {}  # a test's override of the next config reply (/_stub/oldconfig)
    for item in d["news"] + d["feeds"] + d["banners"]:
        item["at"] = ago(item["days_ago"])


def handle(state, req):
    p = req.path
    if req.host in ("lottery.carrier.example", "app4.operator.example") or p == PROMO:
        res = extras(state, req)
        if res is not None:
            return res
    if req.host == "carrier.example" and (p.startswith(USER) or p.startswith(NEWS)):
        m = re.fullmatch(r"(\w+)/response", p[len(USER if p.startswith(USER) else NEWS):])
        fn = m and (USER_API if p.startswith(USER) else NEWS_API).get(m.group(1))
        if not fn:
            return None
        try:
            body = json.loads(unseal(req.arg("req") or ""))
            if not isinstance(body, dict):
                raise ValueError("not an object")
        except ValueError:
            return sealed(fail("Хүсэлт буруу байна"))
        return sealed(fn(state, {k: str(v) if v is not None else "" for k, v in body.items()}))
    if req.host in ("carrier.example", "gmobile.mn") and p == "/service.php/news/data.json":
        return news_list(state, req)
    if req.host == "appusers.carrier.example":
        return appusers(state, req)
    if req.host == "www.carrier.example" and p.startswith(THUMB):
        if any(p == THUMB + n["picture"] for n in state.old["news"]):
            return 200, "image/png", png((60, 120, 200))
    return None


# --- urlName: accounts -----------------------------------------------------------------------

def user_info(number, a):
    return {"id": a["id"], "user_number": number, "customer_type": a["customer_type"],
            "company_register": a["company_register"], "email_address": a["email_address"],
            "post_paid": "Y" if a["postpaid"] else "N"}


def check_fields(b, pw_key=None):
    """Errors of the e-mail / customer type / company register (and new password) fields."""
    errors = []
    if pw_key:
        if len(b.get(pw_key, "")) < 5:
            errors.append("Нууц үг 4-өөс дээш тэмдэгт байх шаардлагатай")
        elif b.get(pw_key) != b.get("confirm_password"):
            errors.append("Шинэ нууц үгээ зөв баталгаажуулна уу")
    if "email_address" in b and not re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", b["email_address"]):
        errors.append("И-мэйл хаяг буруу байна")
    if "customer_type" in b:
        if b["customer_type"] not in ("1", "2"):
            errors.append("Хэрэглэгчийн төрөл буруу байна")
        elif b["customer_type"] == "2" and len(b.get("company_register", "")) < 5:
            errors.append("Компанийн регистр буруу байна")
    return errors


def account(state, b, online=False):
    """(number, account, None) or (.., .., failure reply)."""
    n = b.get("user_number", "")
    a = state.old_accounts.get(n)
    if not re.fullmatch(r"\d{8}", n):
        return n, None, fail("Утасны дугаар буруу байна")
    if a is None:
        return n, None, fail("Энэ дугаар бүртгэлгүй байна")
    if online and n not in state.old_online:
        return n, a, fail("Та эхлээд нэвтэрнэ үү")
    return n, a, None


def register(state, b):
    n = b.get("user_number", "")
    if not re.fullmatch(r"\d{8}", n):
        return fail("Утасны дугаар буруу байна")
    if n in state.old_accounts and state.old_accounts[n]["confirmed"]:
        return fail("Энэ дугаар бүртгэлтэй байна")
    errors = check_fields(b, "new_password")
    if errors:
        return fail(*errors)
    sub = state.subscriber(n)
    ids = [a["id"] for a in state.old_accounts.values()]
    old = state.old_accounts.get(n)  # an unconfirmed earlier try keeps its id
    state.old_accounts[n] = {"id": old["id"] if old else max(ids, default=1000) + 1, "password": b["new_password"],
                             "customer_type": int(b["customer_type"]), "email_address": b["email_address"],
                             "company_register": b.get("company_register", "") if b["customer_type"] == "2" else "",
                             "postpaid": bool(sub and sub["type"] == "postpaid"), "confirmed": False}
    return ok()


def startconfirm(state, b):
    n, a, err = account(state, b)
    if err:
        return err
    code = "%04d" % secrets.randbelow(10000)
    state.old_codes[n] = {"code": code, "expires": time.time() + CODE_TTL, "tries": 0}
    state.send_sms(n, "Таны баталгаажуулах код: %s" % code, code)
    return ok()


def confirmcode(state, b):
    n, a, err = account(state, b)
    if err:
        return err
    c = state.old_codes.get(n)
    if c is None or c["expires"] <= time.time():
        state.old_codes.pop(n, None)
        return fail("Код хүчингүй болсон байна. Дахин код авна уу")
    if b.get("secret_code") != c["code"]:
        c["tries"] += 1
        if c["tries"] >= CODE_TRIES:
            del state.old_codes[n]
        return fail("Баталгаажуулах код буруу байна")
    del state.old_codes[n]
    if a["confirmed"]:  # a code for a registered account: it may now reset its password
        state.old_verified[n] = time.time() + VERIFIED_TTL
    a["confirmed"] = True
    return ok()


def login(state, b):
    n, a, err = account(state, b)
    if err:
        return err
    if not a["confirmed"]:
        return fail("Та бүртгэлээ баталгаажуулна уу")
    if b.get("password") != a["password"]:
        return fail("Дугаар эсвэл нууц үг буруу байна")
    state.old_online.add(n)
    return ok(user_info=user_info(n, a))


def logout(state, b):
    n, a, err = account(state, b, online=True)
    if err:
        return err
    state.old_online.discard(n)
    return ok()


def resetpassword(state, b):
    n, a, err = account(state, b)
    if err:
        return err
    if state.old_verified.get(n, 0) <= time.time():
        return fail("Эхлээд мессежээр ирсэн кодоо баталгаажуулна уу")
    errors = check_fields(b, "new_password")
    if errors:
        return fail(*errors)
    del state.old_verified[n]
    a["password"] = b["new_password"]
    state.old_online.discard(n)
    return ok()


def changepassword(state, b):
    n, a, err = account(state, b, online=True)
    if err:
        return err
    if b.get("old_password") != a["password"]:
        return fail("Хуучин нууц үг буруу байна")
    errors = check_fields(b, "new_password")
    if errors:
        return fail(*errors)
    a["password"] = b["new_password"]
    return ok()


def changeemail(state, b):
    n, a, err = account(state, b, online=True)
    if err:
        return err
    errors = check_fields({k: b.get(k, "") for k in ("email_address", "customer_type", "company_register")})
    if errors:
        return fail(*errors)
    a.update(email_address=b["email_address"], customer_type=int(b["customer_type"]),
             company_register=b["company_register"] if b["customer_type"] == "2" else "")
    return ok()


USER_API = {f.__name__: f for f in (register, startconfirm, confirmcode, login, logout, resetpassword,
                                     changepassword, changeemail)}


# --- urlNews: the inbox of each number -------------------------------------------------------

def feeds(state, b):
    n, since = b.get("user_number", ""), b.get("latest_time", "")
    return [f for f in state.old["feeds"] if f["number"] in (None, n) and f["at"] > since]


def latestcount(state, b):
    n, a, err = account(state, b)
    return err or ok(news_feeds_count=len(feeds(state, b)))


def index(state, b):
    n, a, err = account(state, b)
    return err or ok(news_feeds=[{"id": f["id"], "title": f["title"], "content": f["content"],
                                  "published_at": f["at"]} for f in feeds(state, b)])


NEWS_API = {"latestcount": latestcount, "index": index}


# --- the news list (plain JSON in ?req=, plain JSON reply) -----------------------------------

def news_list(state, req):
    try:
        b = json.loads(req.arg("req") or "")
        since = b["date"]
    except (ValueError, KeyError, TypeError):
        return 400, "application/json; charset=utf-8", b'{"error": "bad request"}'
    items = sorted((n for n in state.old["news"] if n["at"] > since), key=lambda n: n["at"])
    if b.get("type") == "CHECK_NEWS":
        return {"have_news": bool(items)}
    if b.get("type") != "NEWS_LIST":
        return 400, "application/json; charset=utf-8", b'{"error": "unknown type"}'
    return [{"category_id": n["category_id"], "title": n["title"], "description": n["description"],
             "url": "http://www.carrier.example" + THUMB, "picture": n["picture"], "created_at": n["at"]}
            for n in items]


# --- appusers: version, feature flags, ads, push tokens --------------------------------------

def appusers(state, req):
    p, d = req.path, state.old
    if p == APP + "clientapp/versionmobile/mygmobile_app/result.json":
        try:
            v = int(req.arg("version", "-1"))
        except ValueError:
            v = -1
        rule = d["version"]
        update = "required" if v < rule["required_below"] else "optional" if v < rule["latest"] else "no_update"
        return {"version_info": {"version": rule["latest"], "update": update,
                                 "update_message": rule["message"] if update != "no_update" else ""}}
    if p == APP + "clientapp/config/mygmobile_app/result.json":
        once, state.old_config_once = state.old_config_once, {}
        return dict(d["config"], **once)
    if p == APP + "appbanner/timeconfig/mygmobile_app/result.json":
        return d["timeconfig"]
    if p == FINAL + "randone/banner.json":
        live = [b for b in d["banners"] if b["active"]]
        if not live:
            return {"status": "empty", "app_banner": None}
        b = random.choice(live)
        return {"status": "success", "app_banner": {"id": b["id"], "image_file": b["image_file"], "video_url": b["video_url"],
                                                    "created_at": b["at"], "key_attributes": b["key_attributes"]}}
    if p == FINAL + "register/token.json" and req.method == "POST":
        f = {k: v[0] for k, v in parse_qs(req.body.decode("utf-8", "replace")).items()}
        n, token, action = f.get("mobile_number", ""), f.get("token", ""), f.get("action_type")
        if not re.fullmatch(r"\d{8}", n) or not token or action not in ("add", "delete"):
            return {"status": "unsuccessful", "message": "mobile_number, token, action_type (add/delete) required"}
        tokens = state.old_push.setdefault(n, set())
        if action == "add":
            tokens.add(token)
        else:
            tokens.discard(token)
        return {"status": "success", "tokens": len(tokens)}
    images = {b["image_file"] for b in d["banners"]} | {urlsplit(u).path for u in d["config"]["lottery"].values()
                                                        if u.startswith("https://appusers.carrier.example/")}
    if p in images:
        return 200, "image/png", png((230, 150, 40))
    return None


# --- lottery (EncryptionV2), promo rights (plain JSON), data courier (Encryption) ---------------

PROMO = "/service.php/api_services/android/promoCode/index/response"
LOTTERY = "/service.php/api_services/android/lotterycode/"
INVITE = "/service.php/api_services/android/userInvitation/"


def extras(state, req):
    p, d = req.path, state.old
    if p == PROMO and req.method == "POST":
        n = str(req.json().get("number", ""))
        if not re.fullmatch(r"\d{8}", n):
            return 400, "application/json; charset=utf-8", b'{"status": "unsuccessful", "result": []}'
        return {"status": "success", "result": [{"code": c["code"], "createdDate": ago(c["days_ago"]), "number": int(n)}
                                                for c in d["promo"].get(n, [])]}
    lottery = req.host == "lottery.carrier.example"
    m = re.fullmatch(r"(\w+)/response", p[len(LOTTERY if lottery else INVITE):]) \
        if p.startswith(LOTTERY if lottery else INVITE) else None
    fn = m and (LOTTERY_API if lottery else INVITE_API).get(m.group(1))
    if not fn:
        return None
    size = 32 if lottery else 16
    try:
        body = json.loads(unseal(req.arg("req") or "", size=size))
        if not isinstance(body, dict):
            raise ValueError("not an object")
        b = {k: str(v) if v is not None else "" for k, v in body.items()}
    except ValueError:
        b = None
    res = fn(state, b) if b is not None else fail("Хүсэлт буруу байна")
    return 200, "text/plain; charset=utf-8", seal(json.dumps(res, ensure_ascii=False), size=size).encode("ascii")


def lottery_codes(state, b):
    n = b.get("mobile_number", "")
    if not re.fullmatch(r"\d{8}", n):
        return fail("Утасны дугаар буруу байна")
    return ok(lottery_codes=[{"lottery_code": c["code"], "created_at": ago(c["days_ago"]), "status": c["status"]}
                             for c in state.old["lottery"]["codes"].get(n, [])])


def winnerstory(state, b):
    """Every won code (status 2) of every number, with its draw and prize."""
    if not re.fullmatch(r"\d{8}", b.get("mobile_number", "")):
        return fail("Утасны дугаар буруу байна")
    lot = state.old["lottery"]
    won = [c for codes in lot["codes"].values() for c in codes if c["status"] == 2]
    return ok(list=[{"lottery": {"name": lot["draws"][c["draw"]]["name"],
                                 "lottery_date": ago(lot["draws"][c["draw"]]["days_ago"])[:10]},
                     "lottery_code": {"lottery_code": c["code"]}, "price": {"name": c["price"]}} for c in won])


LOTTERY_API = {"index": lottery_codes, "winnerstory": winnerstory}


def invitation(state, i):
    a = state.old_accounts.get(i["from"], {})
    new = state.old_accounts.get(i.get("new"), {})
    return {"id": str(i["id"]), "user_id": str(a.get("id", "")), "user_id_new": str(new.get("id", "")),
            "mobile": i["from"], "mobile_sms": i["to"], "mobile_new": i.get("new", ""), "token_code": i["token"],
            "status": str(i["status"]), "created_at": i["at"], "postpaid": "Y" if a.get("postpaid") else "N",
            "postpaid_month": "0", "data_charge": str(i.get("data_charge", 0)),
            "activated_at": i["activated"], "description": i.get("description", "")}


def invites(state, b):
    """The invitations NUMBER sent, and its data balance."""
    n, a, err = account(state, b, online=True)
    if err:
        return err
    sub = state.subscriber(n, create=True)
    return ok(user_invitation=[invitation(state, i) for i in state.old_invites if i["from"] == n],
              user_data_balance={"data_balance": "%d MB" % sub["left"].get("data", 0), "expire_date": sub["expires"]})


def create(state, b):
    n, a, err = account(state, b, online=True)
    if err:
        return err
    to = b.get("mobile_sms", "")
    if not re.fullmatch(r"\d{8}", to) or to == n:
        return fail("Урих дугаар буруу байна")
    if any(i["to"] == to for i in state.old_invites):
        return fail("Энэ дугаарыг урьсан байна")
    i = {"id": max((i["id"] for i in state.old_invites), default=0) + 1, "from": n, "to": to, "status": 1,
         "at": ago(0), "activated": "", "token": "".join(secrets.choice("ABCDEFGHJKLMNPQRSTUVWXYZ23456789") for _ in range(6))}
    state.old_invites.append(i)
    return ok(user_invitation=invitation(state, i))


def delete(state, b):
    """Withdraws a pending invitation of NUMBER by its token."""
    n, a, err = account(state, b, online=True)
    if err:
        return err
    mine = [i for i in state.old_invites if i["from"] == n and i["token"] == b.get("token_code") and i["status"] == 1]
    if not mine:
        return fail("Урилга олдсонгүй")
    state.old_invites.remove(mine[0])
    return ok()


INVITE_API = {"index": invites, "create": create, "delete": delete}


def control(state, name, req):
    """/_stub/oldpush?number=N: the push tokens the older app has registered for N.
    /_stub/oldconfig?promoCode=yes: the next config reply turns that feature on (or off)."""
    if name == "oldpush":
        return sorted(state.old_push.get(req.arg("number") or "", ()))
    if name == "oldconfig":
        state.old_config_once = {k: dict(state.old["config"][k], enabled=v[0]) for k, v in req.query.items()
                                 if k in state.old["config"]}
        return state.old_config_once
    return None
