#!/usr/bin/env python3
"""Stand-in for the app's two servers, ringtone-host.example and mp3-api.example (their /mp3/
paths), on 127.0.0.1:80, and with the same answers over TLS on 127.0.0.1:443 (certificate
sunucu.crt, key sunucu.key; the test JVM trusts the certificate). Every answer is computed from
veri.json beside this file and the request; the images under mp3/ here are served as they are. A
POST of a JSON object to ayarlar.php changes the settings while it runs (the site owner's part)."""
import json
import os
import ssl
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

KLASOR = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(KLASOR, "veri.json"), encoding="utf-8") as f:
    VERI = json.load(f)
HATA_YOK = {"hata": "0"}


def hata(mesaj):
    return {"hata": "1", "hatamesaji": mesaj}


def video_satiri(videoid):
    v = VERI["videolar"][videoid]
    return {"videoid": videoid, "videoisim": v["videoisim"], "kanaladi": v["kanaladi"], "videoresim": v["videoresim"]}


def listeler():
    return {l["listid"]: l for k in VERI["kategoriler"] for l in k["listeler"]}


def ayarlar(q):
    return dict(HATA_YOK, **VERI["ayarlar"])


def zilsesigetir(q):
    return dict(HATA_YOK, veriler=VERI["zilsesleri"])


def listekategori(q):
    return dict(HATA_YOK, veriler=[{"id": k["id"], "baslik": k["baslik"], "resim": k["resim"]} for k in VERI["kategoriler"]])


def kategori_listeleri(q):
    for k in VERI["kategoriler"]:
        if k["id"] == q.get("id"):
            return dict(HATA_YOK, veriler=[{"listid": l["listid"], "baslik": l["baslik"], "resim": l["resim"]} for l in k["listeler"]])
    return hata("Kategori bulunamadı")


def videolist(q):
    liste = listeler().get(q.get("listid"))
    if liste is None:
        return hata("Liste bulunamadı")
    return dict(HATA_YOK, veriler=[video_satiri(v) for v in liste["videolar"]])


def videoara(q):
    kelime = q.get("kelime", "").casefold()
    bulunan = [video_satiri(i) for i, v in VERI["videolar"].items() if kelime in v["videoisim"].casefold()]
    # No match answers without veriler: that is how the app tells "no result".
    return dict(HATA_YOK, veriler=bulunan) if bulunan else HATA_YOK


def videogit(q):
    v = VERI["videolar"].get(q.get("id"))
    if v is None:
        return hata("Video bulunamadı")
    return dict(HATA_YOK, videolink=v["videolink"], mp4link=v["mp4link"])


def sarkigetir(q):
    sozler = VERI["videolar"].get(q.get("id"), {}).get("sozler")
    return dict(HATA_YOK, veriler=[{"sozler": "<br/>".join(sozler)}]) if sozler else HATA_YOK


YOLLAR = {
    "ringtone-host.example/mp3/ayarlar.php": ayarlar,
    "ringtone-host.example/mp3/zilsesigetir.php": zilsesigetir,
    "mp3-api.example/mp3/listekategori.php": listekategori,
    "mp3-api.example/mp3/listeler.php": kategori_listeleri,
    "mp3-api.example/mp3/videolist.php": videolist,
    "mp3-api.example/mp3/videoara.php": videoara,
    "mp3-api.example/mp3/videogit.php": videogit,
    "mp3-api.example/mp3/json/sarkigetir.php": sarkigetir,
}
TURLER = {".png": "image/png", ".jpg": "image/jpeg"}


class Sunucu(BaseHTTPRequestHandler):
    def yol(self):
        return self.headers.get("Host", "").split(":")[0] + urlsplit(self.path).path

    def cevap(self, kod, govde, tur="application/json; charset=utf-8"):
        if isinstance(govde, dict):
            govde = json.dumps(govde, ensure_ascii=False).encode("utf-8")
        self.send_response(kod)
        self.send_header("Content-Type", tur)
        self.send_header("Content-Length", str(len(govde)))
        self.end_headers()
        self.wfile.write(govde)

    def do_GET(self):
        adres = urlsplit(self.path)
        if self.yol() in YOLLAR:
            q = {k: v[0] for k, v in parse_qs(adres.query, keep_blank_values=True).items()}
            return self.cevap(200, YOLLAR[self.yol()](q))
        dosya = os.path.normpath(os.path.join(KLASOR, adres.path.lstrip("/")))
        if dosya.startswith(os.path.join(KLASOR, "mp3") + os.sep) and os.path.isfile(dosya):
            with open(dosya, "rb") as f:
                return self.cevap(200, f.read(), TURLER.get(os.path.splitext(dosya)[1], "application/octet-stream"))
        self.cevap(404, hata("Bulunamadı"))

    def do_POST(self):
        if self.yol() != "ringtone-host.example/mp3/ayarlar.php":
            return self.cevap(404, hata("Bulunamadı"))
        try:
            yeni = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))))
            VERI["ayarlar"].update({k: str(v) for k, v in yeni.items()})
        except (ValueError, AttributeError):
            return self.cevap(400, hata("Geçersiz ayar"))
        self.cevap(200, ayarlar({}))

    def log_message(self, *args):
        pass


if __name__ == "__main__":
    try:
        sunucu = ThreadingHTTPServer(("127.0.0.1", 80), Sunucu)
        guvenli = ThreadingHTTPServer(("127.0.0.1", 443), Sunucu)
    except OSError as e:
        sys.exit("sunucu: 127.0.0.1:80 ya da 443 açılamadı (%s)" % e)
    baglam = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    baglam.load_cert_chain(os.path.join(KLASOR, "sunucu.crt"), os.path.join(KLASOR, "sunucu.key"))
    guvenli.socket = baglam.wrap_socket(guvenli.socket, server_side=True)
    threading.Thread(target=guvenli.serve_forever, daemon=True).start()
    sunucu.serve_forever()
