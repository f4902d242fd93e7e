"""Stand-in for the servers the older app (ASplash/Amain, Volley) calls, seeded from old.json:
carrier.example (user accounts under urlName, the inbox under urlNews, the news list, add-on
services under service/action.json),
appusers.carrier.example (version rule, feature flags, ad timer and banner, push tokens),
www.carrier.example (news thumbnails) and gmobile.mn (the same news list, the branch lists); lottery codes and
winners on lottery.carrier.example (EncryptionV2: the AES key is all of SHA-256(session key)),
promo rights on carrier.example and data-courier invitations on app4.operator.example.
The ?req= protocol: the query value and the whole reply are Base64(IV || AES-CBC-PKCS7(UTF-8 text))
with the AES key = SHA-256(session key)[:16]; the JSON inside uses "successfull"/"unsuccessfull"
with "errors": [..]. The appusers replies and the news list are plain JSON, as the code reads them."""
import base64, datetime, hashlib, json, os, random, re, secrets, struct, time, zlib
from html import escape
from urllib.parse import urlsplit

import aes

HOSTS = ("carrier.example", "appusers.carrier.example", "www.carrier.example", "gmobile.mn",
         "lottery.carrier.example", "app4.operator.example", "app4.carrier.example")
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


def opened(req, size=16):
    """The ?req= body as a dict of strings, or None when it is no sealed JSON object."""
    try:
        body = json.loads(unseal(req.arg("req") or "", size=size))
    except ValueError:
        return None
    return {k: str(v) if v is not None else "" for k, v in body.items()} if isinstance(body, dict) else None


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
    state.old_addons = {}    # number -> add-on services on (CALLKEEPER, CRBT)
    state.old_orders = {}    # order id -> order of the payments section (NEW_ORDER)
    for item in d["news"] + d["feeds"] + d["banners"]:
        item["at"] = ago(item["days_ago"])


def handle(state, req):
    p = req.path
    res = payments(state, req)
    if res is not None:
        return res
    if req.host in ("lottery.carrier.example", "app4.operator.example") or p == PROMO:
        res = extras(state, req)
        if res is not None:
            return res
    if req.host == "carrier.example" and (p.startswith(USER) or p.startswith(NEWS)):
        m = re.fullmatch(r"(\w+)/response", p[len(USER if p.startswith(USER) else NEWS):])
        fn = m and (USER_API if p.startswith(USER) else NEWS_API).get(m.group(1))
        if not fn:
            return None
        b = opened(req)
        return sealed(fn(state, b) if b is not None else fail("Хүсэлт буруу байна"))
    if req.host in ("carrier.example", "gmobile.mn") and p == "/service.php/news/data.json":
        return news_list(state, req)
    if req.host == "appusers.carrier.example":
        return appusers(state, req)
    if req.host == "carrier.example" and p == ACTION:
        return action(state, req)
    if req.host == "gmobile.mn" and (p.startswith(LOCATION) or p.startswith(BRANCH_IMG)):
        return locations(state, p)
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
        f = req.form()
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
    b = opened(req, size)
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
    /_stub/oldconfig?promoCode=yes: the next config reply turns that feature on (or off).
    /_stub/oldnews?title=T&description=D publishes a news item now; ?remove=T withdraws it.
    /_stub/oldpay?order=ID pays an order of the payments section (the billing stand-in)."""
    if name == "oldpush":
        return sorted(state.old_push.get(req.arg("number") or "", ()))
    if name == "oldconfig":
        state.old_config_once = {k: dict(state.old["config"][k], enabled=v[0]) for k, v in req.query.items()
                                 if k in state.old["config"]}
        return state.old_config_once
    if name == "oldnews":
        return publish(state, req)
    if name == "oldpay":
        return oldpay(state, req)
    return None


def publish(state, req):
    news = state.old["news"]
    if req.arg("remove"):
        news[:] = [n for n in news if n["title"] != req.arg("remove")]
        return {"status": "ok", "news": len(news)}
    if not req.arg("title"):
        return 400, "application/json; charset=utf-8", b'{"error": "title required"}'
    cid = max((n["category_id"] for n in news), default=0) + 1
    news.append({"category_id": cid, "title": req.arg("title"), "description": req.arg("description", ""),
                 "picture": "%d.png" % cid, "at": ago(0)})
    return {"status": "ok", "category_id": cid}


# --- service/action.json (add-on services) and the branch lists on gmobile.mn -----------------

ACTION = "/service.php/service/action.json"
LOCATION = "/mn/location/"
BRANCH_IMG = "/uploads/branch/"


def addon(state, b):
    """CALLKEEPER_CHECK/_ON/_OFF, CRBT_CHECK/_ON/_OFF: the number's add-on service, kept per number."""
    n, (name, op) = b.get("number", ""), b["type"].split("_")
    if not re.fullmatch(r"\d{8}", n):
        return {"status": "fail", "message": "Утасны дугаар буруу байна"}
    on = state.old_addons.setdefault(n, set())
    if op == "CHECK":
        return {"status": "success", "have_service": 1 if name in on else 0}
    if (op == "ON") == (name in on):
        return {"status": "fail", "message": "Үйлчилгээ идэвхтэй байна" if op == "ON" else "Үйлчилгээ идэвхгүй байна"}
    (on.add if op == "ON" else on.discard)(name)
    return {"status": "success", "message": "Амжилттай"}


ACTION_API = {s + "_" + op: addon for s in ("CALLKEEPER", "CRBT") for op in ("CHECK", "ON", "OFF")}


def action(state, req):
    """?req= sealed {request_id, type, number, date}; the reply is sealed too, per type (ACTION_API)."""
    b = opened(req)
    fn = b and ACTION_API.get(b.get("type"))
    if not fn:
        return sealed({"status": "fail", "message": "Хүсэлт буруу байна"})
    return sealed(fn(state, b))


def locations(state, p):
    """location/1.html (Ulaanbaatar) and 2.html (countryside): a plain JSON array of branches,
    each photo at BRANCH_IMG. The list's keys are named as every reader of it takes them:
    "timetable" carries the phone, "number" the address, "address" the photo URL, "img" the hours."""
    if p.startswith(BRANCH_IMG):
        photos = {r["photo"] for rows in state.old["locations"].values() for r in rows}
        return (200, "image/png", png((90, 60, 160))) if p[len(BRANCH_IMG):] in photos else None
    m = re.fullmatch(r"(\d+)\.html", p[len(LOCATION):])
    rows = m and state.old["locations"].get(m.group(1))
    if rows is None:
        return None
    return [{"latitude": r["lat"], "longitude": r["lng"], "name": r["name"], "timetable": r["phone"],
             "number": r["address"], "address": "https://gmobile.mn" + BRANCH_IMG + r["photo"], "img": r["hours"]}
            for r in rows]


# --- payments: profile and balance, products, orders, the bank form and QPay invoice pages ------
# Balances are the subscribers' of data.json (state.subscriber); products, price plans and banks
# are old.json's "pay". Orders stay unpaid: only /_stub/oldpay?order=ID (test code) pays one.

CHECK = "/service.php/modmdata/check/data.json"
PACKAGE = "/service.php/modmdata/package/data.json"
ORDERS = ("/service.php/order/process.json", "/service.php/new_order/mygmobile_app/process.json")
SOCIAL = "/service.php/api_services/android/product/index/response"
QPAY = "/service.php/api_services/android/qpay/getinvoice/response"
QPAY_HOSTS = ("app4.carrier.example", "app4.operator.example")
GIFT = "/service.php/api/android/giftInfo/index/response"
BANK_FORM = "/frontend.php/"
INVOICE = "/qpay/invoice/"


def payments(state, req):
    p, h = req.path, req.host
    if h == "carrier.example" and (p in (CHECK, PACKAGE, SOCIAL) or p in ORDERS):
        b = opened(req)
        fn = b and PAY_API.get(("orders" if p in ORDERS else p, b.get("type")))
        return sealed(fn(state, b) if fn else {"status": "unsuccessful", "errorMsg": "Хүсэлт буруу байна"})
    if h in QPAY_HOSTS and p == QPAY:
        return sealed(qpay(state, req, opened(req) or {}))
    if h in QPAY_HOSTS and p.startswith(INVOICE):
        o = next((o for o in state.old_orders.values() if o["invoice"] and o["invoice"] == p[len(INVOICE):]), None)
        return o and html_page("QPay нэхэмжлэх", [("Нэхэмжлэх", o["invoice"])] + order_rows(o))
    if h == "app4.operator.example" and p == GIFT and req.method == "POST":
        f = req.form()
        o = order_of(state, f.get("orderId"))
        if o is None or o["paid"] or o["acc_nbr"] != f.get("phone") or not f.get("name"):
            return {"status": "unsuccessful", "message": "Захиалга, дугаар эсвэл нэр буруу байна"}
        o["gift"] = f["name"]
        return {"status": "success"}
    if h == "carrier.example" and p.startswith(BANK_FORM) and req.method == "POST":
        bank = next((k for k in state.old["pay"]["banks"] if k["slug"] == p[len(BANK_FORM):]), None)
        f = req.form()
        o = order_of(state, f.get("order_id"))
        if bank is None or bank["status"] != "active":
            return None
        return html_page(bank["title"], order_rows(o) if o else [("Алдаа", "Захиалга олдсонгүй")])
    pay = state.old["pay"]
    if h == "app4.carrier.example" and p in {"/" + k["logo"] for k in pay["banks"]} | {
            urlsplit(c[k]).path for c in pay["cards"] for k in ("corner_image", "background_image") if c[k]}:
        return 200, "image/png", png((20, 110, 60) if "/bank/" in p else (200, 60, 90))
    return None


def order_of(state, oid):
    """The order of the payments section whose id is the digits OID, else None."""
    return state.old_orders.get(int(oid)) if (oid or "").isdigit() else None


def html_page(title, rows):
    cells = "".join("<tr><th>%s</th><td>%s</td></tr>" % (escape(k), escape(str(v))) for k, v in rows)
    return 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title>"
                                             "</head><body><h1>%s</h1><table>%s</table></body></html>"
                                             % (escape(title), escape(title), cells)).encode("utf-8")


def order_rows(o):
    return [("Захиалга", o["order_id"]), ("Бүтээгдэхүүн", o["product_name"]), ("Дугаар", o["acc_nbr"]),
            ("Дүн", "%d₮" % o["price"]), ("Төлөв", "Төлөгдсөн" if o["paid"] else "Төлөгдөөгүй")] + (
        [("Бэлэг илгээгч", o["gift"])] if o["gift"] else [])


def plan(state, s):
    return state.old["pay"]["plans"][s["package"]]


def subscriber_of(state, n):
    return state.subscriber(n, create=True) if re.fullmatch(r"\d{8}", n or "") else None


def profile_check(state, b):
    """PROFILE: name, pre/postpaid, the number with its country code, the billing price plans."""
    s = subscriber_of(state, b.get("number"))
    if s is None:
        return {"status": "unsuccessful", "errorMsg": "Утасны дугаар буруу байна"}
    return {"customer_name": s["name"], "postpaid": "Y" if s["type"] == "postpaid" else "N", "number": "976" + s["number"],
            "priceplan_list": [{"PricePlanName": plan(state, s)["code"], "ExpDate": s["expires"]}]}


def my_profile(state, b):
    """MY_PROFILE: balance in hundredths (a prepaid credit negative), package, data in MB, postpaid
    usage (data in KB, voice in seconds) and device fee."""
    s = subscriber_of(state, b.get("number"))
    if s is None:
        return {"status": "fail", "message": "Утасны дугаар буруу байна"}
    post, left, exp = s["type"] == "postpaid", s["left"], s["expires"]
    return {"status": "success", "postpaid": "Y" if post else "N",
            "default_price_plan": {"balance": s["bill"] * 100 if post else -s["unit"] * 100, "balance_exp_date": exp,
                                   "default_price_plan": plan(state, s)["title"], "package_exp_date": exp + " 23:59:59"},
            "data_balance": {"balance": left.get("data", 0), "exp_date": exp, "price_plan_name": "", "unlimited_data_exp_date": ""},
            "post_usage_json": {"DataBalance": left.get("data", 0) * 1024, "LocalVoice": left.get("voice", 0) * 60,
                                "LocalSMS": left.get("sms", 0), "NationalVoice": left.get("voice", 0) * 60,
                                "NationalSMS": left.get("sms", 0), "MonthlyFee": s["bill"], "ExtraCharge": s.get("charges", 0),
                                "DeviceFee": s.get("device_fee", 0)}}


def listing(kind):
    return lambda state, b: [{k: v for k, v in p.items() if k != "mb"} for p in state.old["pay"][kind]]


def post_product(state, b):
    """The postpaid bill product for a known user (an amount, when given, must be a number)."""
    amount = b.get("post_amount", "").replace(",", "")
    if account_by_id(state, b.get("user_id"))[1] is None or not (amount == "" or amount.isdigit()):
        return []
    return [dict(state.old["pay"]["post"])]


def add_data(state, b):
    """ADD_DATA_FROM_BALANCE: the data or social package whose card_type is VALUE, paid in units."""
    s, pay = subscriber_of(state, b.get("number")), state.old["pay"]
    p = next((p for p in pay["data"] + pay["social"] if p["card_type"] == b.get("value")), None)
    if s is None or p is None:
        return {"status": "unsuccessful", "message": "Дугаар эсвэл багц буруу байна"}
    price = int(p.get("price") or p["sale_price"])
    if s["type"] != "prepaid" or s["unit"] < price:
        return {"status": "unsuccessful", "message": "Нэгжийн үлдэгдэл хүрэлцэхгүй байна"}
    s["unit"] -= price
    s["left"]["data"] = s["left"].get("data", 0) + p["mb"]
    extra = s.setdefault("extra", {})
    extra["data"] = extra.get("data", 0) + p["mb"]
    return {"status": "successful", "data_balance": "%d MB" % s["left"]["data"]}


def social(state, b):
    return {"status": "successfull", "product_list": listing("social")(state, b)}


def bank_list(state, b):
    return [{"title": k["title"], "logo_image": k["logo"], "url": "https://carrier.example" + BANK_FORM + k["slug"],
             "status": k["status"], "order_id": i + 1} for i, k in enumerate(state.old["pay"]["banks"])]


def account_by_id(state, uid):
    return next(((n, a) for n, a in state.old_accounts.items() if str(a["id"]) == uid), (None, None))


def product_of(state, pid):
    pay = state.old["pay"]
    if pay["post"]["product_id"] == pid:
        return "post", pay["post"]
    return next(((k, p) for k in ("cards", "gov", "data", "social") for p in pay[k] if p["product_id"] == pid), (None, None))


def new_order(state, b):
    """NEW_ORDER: an unpaid order of user_id for product_id to acc_nbr, priced here (sale price;
    a postpaid bill: the amount, less sale_percent of it beyond the number's device fee)."""
    n, a = account_by_id(state, b.get("user_id"))
    kind, p = product_of(state, b.get("product_id"))
    t = subscriber_of(state, b.get("acc_nbr"))
    amount = b.get("post_amount", "").replace(",", "")
    err = ("Хэрэглэгч олдсонгүй" if a is None else "Бүтээгдэхүүн олдсонгүй" if p is None or p["card_type"] != b.get("card_type")
           else "Утасны дугаар буруу байна" if t is None
           else "Дараа төлбөрт дугаарт нэгж цэнэглэх боломжгүй" if kind in ("cards", "gov") and t["type"] != "prepaid"
           else "Урьдчилсан төлбөрт дугаар байна" if kind == "post" and t["type"] != "postpaid"
           else "Төлөх дүн буруу байна" if kind == "post" and not (amount.isdigit() and int(amount) > 1) else None)
    if err:
        return {"status": "unsuccessful", "errorMsg": err}
    if kind == "post":
        amount, base = int(amount), int(amount) - t.get("device_fee", 0)
        price = amount - base * p["sale_percent"] // 100 if p["sale_on"] == "1" and base > 999 else amount
    else:
        amount = price = int(p["sale_price"] if p.get("sale_on", "1") == "1" and p["sale_price"] else p["price"])
    oid = max(state.old_orders, default=70000) + 1
    state.old_orders[oid] = {"order_id": oid, "user_id": a["id"], "kind": kind, "product_id": p["product_id"],
                             "product_name": p.get("name", "Төлбөр төлөлт"), "acc_nbr": t["number"], "amount": amount,
                             "price": price, "paid": False, "paid_at": "", "gift": "", "invoice": ""}
    return {"status": "success", "order_id": oid, "price": str(price)}


def order_list(state, b):
    """ORDER_LIST: the paid orders of user_id, newest first."""
    return [{"order_id": o["order_id"], "price": str(o["price"]), "acc_nbr": o["acc_nbr"], "product_name": o["product_name"],
             "paid_at": o["paid_at"]} for o in sorted(state.old_orders.values(), key=lambda o: -o["order_id"])
            if o["paid"] and str(o["user_id"]) == b.get("user_id")]


def qpay(state, req, b):
    """getinvoice: a QPay invoice for an unpaid order, its page on the same host."""
    o = order_of(state, b.get("order_id"))
    if o is None or o["paid"]:
        return {"status": "unsuccessful", "errorMsg": "Захиалга олдсонгүй" if o is None else "Захиалга төлөгдсөн байна"}
    o["invoice"] = o["invoice"] or secrets.token_hex(8)
    return {"status": "success", "qpay_invoice_data": {"json_data": {
        "qPay_url": "https://%s%s%s" % (req.host, INVOICE, o["invoice"]),
        "qPay_QRimage": base64.b64encode(png((0, 0, 0))).decode("ascii")}}}


def oldpay(state, req):
    """/_stub/oldpay?order=ID: the billing stand-in pays order ID and delivers it (units, data or
    the bill); a gift's receiver gets an SMS naming the sender."""
    o = order_of(state, req.arg("order"))
    if o is None or o["paid"]:
        return 404 if o is None else 409, "application/json", json.dumps(
            {"status": "error", "error": "no such order" if o is None else "already paid"}).encode()
    o["paid"], o["paid_at"] = True, datetime.datetime.now().strftime(FMT)
    t, p = state.subscriber(o["acc_nbr"]), product_of(state, o["product_id"])[1]
    if o["kind"] in ("cards", "gov"):
        t["unit"] += int(p["charge_unit"])
    elif o["kind"] == "post":
        t["bill"] = max(0, t["bill"] - o["amount"])
    else:
        t["left"]["data"] = t["left"].get("data", 0) + p["mb"]
    if o["gift"]:
        state.send_sms(o["acc_nbr"], "%s танд %s бэлэглэлээ" % (o["gift"], o["product_name"]))
    return {"status": "ok", "order": o}


PAY_API = {(CHECK, "PROFILE"): profile_check, (PACKAGE, "CARD_LIST"): listing("cards"),
           (PACKAGE, "GOV_PACKAGE"): listing("gov"), (PACKAGE, "DATA_PACKAGE_LIST"): listing("data"),
           (PACKAGE, "POST_PRODUCT"): post_product, (PACKAGE, "ADD_DATA_FROM_BALANCE"): add_data,
           (SOCIAL, "SOCIAL_DATA"): social, ("orders", "BANK_LIST"): bank_list, ("orders", "NEW_ORDER"): new_order,
           ("orders", "ORDER_LIST"): order_list}
ACTION_API["MY_PROFILE"] = my_profile
