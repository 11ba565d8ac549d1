#!/usr/bin/env python3
# Stand-ins for the four HTTP backends of EA Access, one small server each, all on 127.0.0.1
# (Python 3 standard library only). Start: python3 stubs/servers.py
#
#   dashboard   :8081  the Dashboard backend, which is also the licence server. check-email and
#                      auth-license ALWAYS refuse (403): no licence is ever granted here.
#                      mt5-connected records each report (POST) and lists them (GET).
#   robotrader  :8082  the RoboTrader backend under /admin/api/. signals/?phone_secret= serves the
#                      signals queued for that key, each once (POST a Signal JSON there to queue
#                      one); symbols/?phone_secret= serves what was POSTed there for that key;
#                      auth/ and auth/app/ refuse (403).
#   api2trade   :8083  the API2Trade bridge that commands MetaTrader 5 terminals, as a plain stand-in
#                      that trades nothing: connect hands out a uuid, trade hands out tickets for a
#                      known uuid, symbols (list / watch with quotes from a base price per name),
#                      account, and a search over a small list of broker servers.
#   calendar    :8084  the economic calendar feed: any GET serves the events in stubs/calendar.json,
#                      their dates moved into the current week.
#
# Ports: the environment variables DASHBOARD_PORT, ROBOTRADER_PORT, API2TRADE_PORT, CALENDAR_PORT.
# Everything is kept in memory and lost when the program stops.

import datetime
import itertools
import json
import math
import os
import threading
import time
import uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HOST = "127.0.0.1"
HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    """Parses the request and hands it to route(method, path, query, body) of the subclass."""

    def handle_any(self, method):
        url = urlsplit(self.path)
        query = parse_qs(url.query)
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        try:
            body = json.loads(raw) if raw else {}
        except ValueError:
            body = {}
        path = url.path.strip("/")
        status, answer = self.route(method, path, query, body)
        data = json.dumps(answer).encode()
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        self.handle_any("GET")

    def do_POST(self):
        self.handle_any("POST")

    def do_DELETE(self):
        self.handle_any("DELETE")


def first(query, name):
    return query.get(name, [""])[0]


NOT_FOUND = (404, {"error": "not found"})


class Dashboard(Handler):
    reports = []

    def route(self, method, path, query, body):
        if path == "api/v1/check-email" and method == "POST":
            return 403, {"licensed": False, "message": "No licence for this e-mail"}
        if path == "api/v1/auth-license" and method == "POST":
            return 403, {"message": "Licence refused"}
        if path == "api/v1/mt5-connected":
            if method == "POST":
                self.reports.append(body)
                return 200, {"ok": True}
            return 200, self.reports
        return NOT_FOUND


class RoboTrader(Handler):
    signals = {}  # phone_secret -> signals not served yet
    symbols = {}  # phone_secret -> stored symbols

    def route(self, method, path, query, body):
        key = first(query, "phone_secret")
        if path == "admin/api/signals":
            if method == "POST":
                self.signals.setdefault(key, []).append(body)
                return 200, {"ok": True}
            return 200, {"signals": self.signals.pop(key, [])}
        if path == "admin/api/symbols":
            if method == "POST":
                self.symbols.setdefault(key, []).append(body)
                return 200, {"ok": True}
            return 200, {"symbols": self.symbols.get(key, [])}
        if path in ("admin/api/auth", "admin/api/auth/app"):
            return 403, {"detail": "Not authorised"}
        return NOT_FOUND


# name -> (base price, spread in points, point size)
SYMBOLS = {
    "EURUSD": (1.0850, 12, 0.00001),
    "GBPUSD": (1.2700, 15, 0.00001),
    "USDJPY": (151.20, 14, 0.001),
    "AUDUSD": (0.6550, 13, 0.00001),
    "USDCAD": (1.3600, 18, 0.00001),
    "XAUUSD": (2350.00, 25, 0.01),
    "US30": (39000.0, 30, 0.1),
    "NAS100": (18000.0, 20, 0.1),
    "BTCUSD": (65000.0, 1500, 0.01),
}

BROKERS = [
    {"company": "Demo Markets Ltd", "servers": ["DemoMarkets-Demo", "DemoMarkets-Live"]},
    {"company": "Harbour Securities", "servers": ["HarbourSecurities-Demo", "HarbourSecurities-Real1"]},
    {"company": "Northwind FX", "servers": ["NorthwindFX-Demo", "NorthwindFX-Server"]},
    {"company": "Example Capital Markets", "servers": ["ExampleCapital-MT5"]},
]


def quote(name):
    base, spread, point = SYMBOLS[name]
    bid = round(base * (1 + 0.001 * math.sin(time.time() / 10)), 5)
    ask = round(bid + spread * point, 5)
    open_price = round(base * 0.998, 5)
    return {
        "symbol": name, "bid": bid, "ask": ask,
        "high": round(base * 1.004, 5), "low": round(base * 0.995, 5),
        "spread": float(spread), "volume": 1000.0,
        "openPrice": open_price, "closePrice": bid,
        "dailyChange": round((bid - open_price) / open_price * 100, 2),
    }


class Api2Trade(Handler):
    sessions = {}  # uuid -> set of open tickets
    tickets = itertools.count(100001)
    lock = threading.Lock()

    def route(self, method, path, query, body):
        if path == "api/mt5/connect":
            if method == "POST":
                if not all(str(body.get(k) or "") for k in ("login", "password", "server")):
                    return 400, {"error": "login, password and server are required"}
                new_id = str(uuid.uuid4())
                self.sessions[new_id] = set()
                return 200, {"uuid": new_id}
            if method == "DELETE":
                if self.sessions.pop(first(query, "id"), None) is None:
                    return 400, {"error": "unknown id"}
                return 200, {"message": "disconnected"}
        if path == "api/mt5/trade" and method == "POST":
            opened = self.sessions.get(body.get("id"))
            if opened is None:
                return 400, {"result": False, "error": "unknown id"}
            if body.get("action") == "open":
                with self.lock:
                    ticket = next(self.tickets)
                opened.add(ticket)
                return 200, {"result": True, "ticket": ticket}
            if body.get("action") == "close":
                if body.get("ticket") not in opened:
                    return 400, {"result": False, "error": "unknown ticket"}
                opened.discard(body.get("ticket"))
                return 200, {"result": True}
            return 400, {"result": False, "error": "unknown action"}
        if path == "api/mt5/symbols":
            if first(query, "action") == "watch":
                return 200, [quote(s) for s in query.get("symbols", []) if s in SYMBOLS]
            return 200, list(SYMBOLS)
        if path == "api/mt5/account":
            return 200, {"balance": 10000.0, "equity": 10000.0, "currency": "USD"}
        if path == "api/mt5/brokers":
            company = first(query, "company").lower()
            return 200, [b for b in BROKERS if company in b["company"].lower()]
        return NOT_FOUND


class Calendar(Handler):
    def route(self, method, path, query, body):
        with open(os.path.join(HERE, "calendar.json")) as f:
            events = json.load(f)
        dates = [datetime.datetime.fromisoformat(e["date"]) for e in events]
        stored_monday = min(d.date() for d in dates)
        stored_monday -= datetime.timedelta(days=stored_monday.weekday())
        today = datetime.date.today()
        shift = today - datetime.timedelta(days=today.weekday()) - stored_monday
        for event, date in zip(events, dates):
            event["date"] = (date + shift).isoformat()
        return 200, events


def main():
    servers = [
        (Dashboard, "DASHBOARD_PORT", 8081),
        (RoboTrader, "ROBOTRADER_PORT", 8082),
        (Api2Trade, "API2TRADE_PORT", 8083),
        (Calendar, "CALENDAR_PORT", 8084),
    ]
    for handler, env, default in servers:
        port = int(os.environ.get(env, default))
        server = ThreadingHTTPServer((HOST, port), handler)
        threading.Thread(target=server.serve_forever, daemon=True).start()
        print(f"{handler.__name__} stand-in on http://{HOST}:{port}/", flush=True)
    try:
        threading.Event().wait()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
